// Stand-in for Minecraft 1.20.1's SpawnGroup (class_1311): the natural spawning groups.
package net.minecraft;

public enum class_1311 {
    field_6302, // MONSTER
    CREATURE, AMBIENT, WATER_CREATURE,
    field_17715 // MISC
}
