// Stand-in for Minecraft 1.20.1's DamageTypeTags (class_8103): tags of damage types.
package net.minecraft;

/**
 * Tags here hold plain strings, unlike Minecraft, where they hold DamageType entries.
 */
public final class class_8103 {
    private class_8103() {}

    private static final class_5321<class_2378<String>> DAMAGE_TYPE = class_5321.method_29180(new class_2960("minecraft", "damage_type"));
    public static final class_6862<String> field_42246 = class_6862.method_40092(DAMAGE_TYPE, new class_2960("minecraft", "is_fire")); // IS_FIRE
    public static final class_6862<String> field_42249 = class_6862.method_40092(DAMAGE_TYPE, new class_2960("minecraft", "is_explosion")); // IS_EXPLOSION
    public static final class_6862<String> BYPASSES_INVULNERABILITY = class_6862.method_40092(DAMAGE_TYPE, new class_2960("minecraft", "bypasses_invulnerability"));
}
