// Stand-in for Minecraft 1.20.1's SoundCategory (class_3419).
package net.minecraft;

public enum class_3419 {
    /**
     * Fewer categories than the game's.
     */
    MASTER, field_15251, field_15254, field_15248 // HOSTILE, NEUTRAL, PLAYERS
}
