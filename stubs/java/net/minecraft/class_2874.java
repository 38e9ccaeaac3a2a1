// Stand-in for Minecraft 1.20.1's DimensionType (class_2874): whether a dimension has sky light, ceiling and natural daylight.
package net.minecraft;

public record class_2874(boolean comp_642, boolean comp_643, boolean natural) { // hasSkyLight, hasCeiling
    public static final class_2874 OVERWORLD = new class_2874(true, false, true);
    public static final class_2874 NETHER = new class_2874(false, true, false);
}
