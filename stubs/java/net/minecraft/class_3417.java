// Stand-in for Minecraft 1.20.1's SoundEvents (class_3417): the sounds the mod plays, as distinct recorded constants.
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    /**
     * Each id here is minecraft:sound. followed by the field's own name, unlike Minecraft, whose
     * sound events carry their real registered ids; only ENTITY_GENERIC_EAT has a real-style id.
     */
    public static final class_3414 field_14670 = class_3414.of("sound.field_14670");
    public static final class_3414 field_14706 = class_3414.of("sound.field_14706");
    public static final class_3414 field_14726 = class_3414.of("sound.field_14726");
    public static final class_3414 field_14733 = class_3414.of("sound.field_14733");
    public static final class_3414 field_14737 = class_3414.of("sound.field_14737");
    public static final class_3414 field_14877 = class_3414.of("sound.field_14877");
    public static final class_3414 field_14905 = class_3414.of("sound.field_14905");
    public static final class_3414 field_14986 = class_3414.of("sound.field_14986");
    public static final class_3414 field_15095 = class_3414.of("sound.field_15095");
    public static final class_3414 field_15139 = class_3414.of("sound.field_15139");
    public static final class_3414 field_15168 = class_3414.of("sound.field_15168");
    public static final class_3414 field_15174 = class_3414.of("sound.field_15174");
    public static final class_3414 field_19149 = class_3414.of("sound.field_19149");
    public static final class_3414 field_20613 = class_3414.of("sound.field_20613");
    public static final class_3414 field_20614 = class_3414.of("sound.field_20614");
    public static final class_3414 ENTITY_GENERIC_EAT = class_3414.of("entity.generic.eat");
}
