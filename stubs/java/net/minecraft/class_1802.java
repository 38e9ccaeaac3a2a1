// Stand-in for Minecraft 1.20.1's Items (class_1802): the vanilla items this mod and its tests use, registered by id.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8511 = register("rotten_flesh", food(4, 0.1f)); // ROTTEN_FLESH
    public static final class_1792 field_8463 = register("golden_apple", food(4, 1.2f)); // GOLDEN_APPLE
    public static final class_1792 field_8367 = register("enchanted_golden_apple", food(4, 1.2f)); // ENCHANTED_GOLDEN_APPLE
    public static final class_1792 field_8071 = register("golden_carrot", food(6, 1.2f)); // GOLDEN_CARROT
    public static final class_1792 BREAD = register("bread", food(5, 0.6f));
    public static final class_1792 field_8469 = register("glass_bottle", new class_1792(new class_1792.class_1793())); // GLASS_BOTTLE
    public static final class_1792 field_8606 = register("bone", new class_1792(new class_1792.class_1793())); // BONE
    public static final class_1792 MILK_BUCKET = register("milk_bucket", new MilkBucket());
    public static final class_1792 IRON_HELMET = register("iron_helmet", new class_1792(new class_1792.class_1793().method_7889(1)));

    /**
     * Foods here carry only hunger and saturation; in vanilla, rotten flesh, golden apple and
     * enchanted golden apple also apply status effects when eaten, and these don't.
     */
    private static class_1792 food(int hunger, float saturation) {
        return new class_1792(new class_1792.class_1793().food(new class_1792.FoodComponent(hunger, saturation)));
    }
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item);
    }

    /** Milk: drinking it clears the drinker's status effects and leaves a bucket. */
    private static final class MilkBucket extends class_1792 {
        MilkBucket() { super(new class_1792.class_1793().method_7889(1)); }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            return class_5328.method_29282(world, user, hand);
        }
        @Override
        public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
            if (!world.field_9236) user.method_6012();
            if (user instanceof class_1657 p && p.method_7337()) return stack;
            // When this empties the stack, the emptied stack is returned, while vanilla's milk
            // bucket then hands back an empty bucket.
            stack.method_7934(1);
            return stack;
        }
        @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8946; }
        @Override public int method_7881(class_1799 stack) { return 32; }
    }
}
