// Stand-in for Minecraft 1.20.1's MathHelper (class_3532): small float and double maths helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static float method_15374(float radians) { return (float) Math.sin(radians); }
    public static float method_15362(float radians) { return (float) Math.cos(radians); }
    public static float sqrt(float f) { return (float) Math.sqrt(f); }

    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    public static int method_15357(double v) { return (int) Math.floor(v); }
    public static int method_15386(float v) { return (int) Math.ceil(v); }

    // Degrees brought into [-180, 180).
    public static float method_15393(float degrees) {
        float d = degrees % 360f;
        if (d >= 180f) d -= 360f;
        if (d < -180f) d += 360f;
        return d;
    }

    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
