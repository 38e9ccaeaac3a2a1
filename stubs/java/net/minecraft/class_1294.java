// Stand-in for Minecraft 1.20.1's StatusEffects (class_1294): the vanilla effects this mod touches, registered by id.
package net.minecraft;

public final class class_1294 {
    private class_1294() {}

    public static final class_1291 field_5899 = register("poison", new Ticking(class_4081.field_18272, 0x4E9331, 25, (e, a) -> { // POISON
        if (e.method_6032() > 1.0f) e.method_5643(e.method_48923().magic(), 1.0f);
    }));
    /**
     * No attack-speed modifier is added in this stub, whereas the game's mining fatigue lowers
     * attack speed.
     */
    public static final class_1291 field_5901 = register("mining_fatigue", new class_1291(class_4081.field_18272, 0x4A4217)); // MINING_FATIGUE
    /**
     * Hunger never acts in this stub, while in the game it adds exhaustion every tick.
     */
    public static final class_1291 field_5903 = register("hunger", new class_1291(class_4081.field_18272, 0x587653)); // HUNGER
    public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x5A6C81) // SLOWNESS
            .method_5566(class_5134.field_23719, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, class_1322.class_1323.field_6331));
    public static final class_1291 field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48) // WEAKNESS
            .method_5566(class_5134.field_23721, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, class_1322.class_1323.field_6328));
    public static final class_1291 field_5916 = register("nausea", new class_1291(class_4081.field_18272, 0x551D4A)); // NAUSEA
    public static final class_1291 field_5925 = register("night_vision", new class_1291(class_4081.field_18271, 0x1F1FA1)); // NIGHT_VISION

    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", id), effect);
    }

    /** An effect that acts every (interval >> amplifier) ticks. */
    private static final class Ticking extends class_1291 {
        private final int interval;
        private final java.util.function.BiConsumer<class_1309, Integer> action;

        Ticking(class_4081 category, int color, int interval, java.util.function.BiConsumer<class_1309, Integer> action) {
            super(category, color);
            this.interval = interval;
            this.action = action;
        }

        @Override
        public boolean method_5552(int duration, int amplifier) {
            int every = interval >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override
        public void applyUpdateEffect(class_1309 entity, int amplifier) { action.accept(entity, amplifier); }
    }
}
