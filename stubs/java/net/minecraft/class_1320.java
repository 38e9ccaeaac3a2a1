// Stand-in for Minecraft 1.20.1's EntityAttribute (class_1320): a named attribute with a default and bounds.
package net.minecraft;

public class class_1320 {
    private final String name;
    private final double fallback, min, max;

    public class_1320(String name, double fallback, double min, double max) {
        this.name = name;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public String getTranslationKey() { return name; }
    public double getDefaultValue() { return fallback; }
    public double clamp(double value) { return Math.max(min, Math.min(max, value)); }

    @Override
    public String toString() { return name; }
}
