// Stand-in for Minecraft 1.20.1's Heightmap (class_2902): the heightmap kinds a spawn restriction names.
package net.minecraft;

public final class class_2902 {
    private class_2902() {}

    public enum class_2903 {
        WORLD_SURFACE, MOTION_BLOCKING,
        field_13203 // MOTION_BLOCKING_NO_LEAVES
    }
}
