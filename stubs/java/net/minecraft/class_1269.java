// Stand-in for Minecraft 1.20.1's ActionResult (class_1269): the outcome of an interaction.
package net.minecraft;

public enum class_1269 {
    field_5812, // SUCCESS
    field_21466, // CONSUME
    field_5811, // PASS
    FAIL;
}
