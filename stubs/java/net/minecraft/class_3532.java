// Stand-in for Minecraft 1.20.1's MathHelper (class_3532): small float and double maths helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    /**
     * Exact Math.sin; the game reads a lookup table.
     */
    public static float method_15374(float radians) { return (float) Math.sin(radians); }
    public static float method_15362(float radians) { return (float) Math.cos(radians); }
}
