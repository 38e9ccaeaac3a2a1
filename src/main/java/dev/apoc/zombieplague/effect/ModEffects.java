/*
 * Holds the two plague effects in static fields that stay null until register() stores the
 * registered instances. Both instance helpers build from those fields, so they must run only after
 * register().
 */
package dev.apoc.zombieplague.effect;

import dev.apoc.zombieplague.ZombiePlague;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class ModEffects {
    public static class_1291 ZOMBIFIED;
    public static class_1291 INOCULATED;

    /** Zombified effect without particles, shown as an icon. */
    public static class_1293 zombifiedInstance() {
        // duration 400 (20s)
        return new class_1293(ZOMBIFIED, 400, 0, false, false, true);
    }

    /** Inoculated effect lasting the given ticks. */
    public static class_1293 inoculatedInstance(int ticks) {
        // Uses the same flags as zombifiedInstance; only the length is chosen by the caller.
        return new class_1293(INOCULATED, ticks, 0, false, false, true);
    }

    /**
     * Constructing ZombifiedStatusEffect reads PlagueConfig, so the config must be loaded first,
     * or the stage-5 modifiers take their default amounts.
     */
    public static void register() {
        ZOMBIFIED = class_2378.method_10230(class_7923.field_41174, ZombiePlague.id("zombified"),
                new ZombifiedStatusEffect());
        INOCULATED = class_2378.method_10230(class_7923.field_41174, ZombiePlague.id("inoculated"),
                new InoculatedStatusEffect());
    }
}
