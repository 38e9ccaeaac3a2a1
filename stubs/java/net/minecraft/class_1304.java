// Stand-in for Minecraft 1.20.1's EquipmentSlot (class_1304): hand and armor slots.
package net.minecraft;

public enum class_1304 {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, field_6169; // field_6169 = HEAD

    public boolean isArmor() { return ordinal() >= 2; }
}
