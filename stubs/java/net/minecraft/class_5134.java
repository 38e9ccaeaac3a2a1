// Stand-in for Minecraft 1.20.1's EntityAttributes (class_5134): the generic attributes.
package net.minecraft;

/**
 * Holds seven generic attributes and registers none of them, while Minecraft's class also defines
 * armor toughness, attack speed, luck and others.
 */
public final class class_5134 {
    private class_5134() {}

    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20, 1, 1024); // GENERIC_MAX_HEALTH
    public static final class_1320 field_23717 = new class_1320("attribute.name.generic.follow_range", 32, 0, 2048); // GENERIC_FOLLOW_RANGE
    public static final class_1320 field_23718 = new class_1320("attribute.name.generic.knockback_resistance", 0, 0, 1); // GENERIC_KNOCKBACK_RESISTANCE
    public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7, 0, 1024); // GENERIC_MOVEMENT_SPEED
    public static final class_1320 field_23721 = new class_1320("attribute.name.generic.attack_damage", 2, 0, 2048); // GENERIC_ATTACK_DAMAGE
    public static final class_1320 field_23722 = new class_1320("attribute.name.generic.attack_knockback", 0, 0, 5); // GENERIC_ATTACK_KNOCKBACK
    public static final class_1320 field_23724 = new class_1320("attribute.name.generic.armor", 0, 0, 30); // GENERIC_ARMOR
}
