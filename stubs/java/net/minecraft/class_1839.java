// Stand-in for Minecraft 1.20.1's UseAction (class_1839): how an item is used over time.
package net.minecraft;

/**
 * Only three of Minecraft's use actions; DRINK is the one shown here.
 */
public enum class_1839 {
    NONE, EAT,
    field_8946 // DRINK
}
