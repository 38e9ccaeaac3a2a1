// Stand-in for Minecraft 1.20.1's Item (class_1792): use, finish using, use action and time, tooltip, stack size, food.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    /** FoodComponent: hunger and saturation of a food. */
    public record FoodComponent(int hunger, float saturationModifier) {}

    private final int maxCount;
    private final FoodComponent food;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.food = settings.food;
    }

    @Override public class_1792 method_8389() { return this; }
    public int getMaxCount() { return maxCount; }
    public boolean isFood() { return food != null; }
    public FoodComponent getFoodComponent() { return food; }

    /** use: food starts being eaten; other items pass. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (isFood()) {
            user.setCurrentHand(hand);
            return class_1271.consume(stack);
        }
        return class_1271.method_22430(stack);
    }
    /** finishUsing: food is eaten. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return isFood() ? user.method_18866(world, stack) : stack;
    }
    public class_1839 method_7853(class_1799 stack) { return isFood() ? class_1839.EAT : class_1839.NONE; } // getUseAction
    /**
     * Every food takes 32 ticks here; Minecraft's snack foods take 16.
     */
    public int method_7881(class_1799 stack) { return isFood() ? 32 : 0; } // getMaxUseTime
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) { } // appendTooltip

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "unregistered item" : id.toString();
    }

    /** Settings: stack size and food. */
    public static class class_1793 {
        private int maxCount = 64;
        private FoodComponent food;

        public class_1793() {}

        public class_1793 method_7889(int maxCount) { // maxCount
            this.maxCount = maxCount;
            return this;
        }
        public class_1793 food(FoodComponent food) {
            this.food = food;
            return this;
        }
    }
}
