// Stand-in for Minecraft 1.20.1's Vec3d (class_243): an immutable 3D double vector.
package net.minecraft;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352; // x
    public final double field_1351; // y
    public final double field_1350; // z

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    // Unit look vector for a pitch and yaw in degrees (yaw 0 faces +Z, positive pitch looks down).
    public static class_243 method_1030(float pitch, float yaw) {
        // Uses exact Math.sin and Math.cos, while Minecraft's method goes through MathHelper's
        // lookup table, so components can differ slightly from the game's.
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_243 method_1019(class_243 o) { return method_1031(o.field_1352, o.field_1351, o.field_1350); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 method_1020(class_243 o) { return subtract(o.field_1352, o.field_1351, o.field_1350); }
    public class_243 subtract(double x, double y, double z) { return method_1031(-x, -y, -z); }
    public class_243 method_1021(double f) { return method_18805(f, f, f); }
    public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }
    public double method_1027() { return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350; }
    public double method_1033() { return Math.sqrt(method_1027()); }

    // Unit vector, or ZERO for a (near) zero vector.
    public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0E-4 ? field_1353 : new class_243(field_1352 / len, field_1351 / len, field_1350 / len);
    }

    public double squaredDistanceTo(double x, double y, double z) {
        double dx = x - field_1352, dy = y - field_1351, dz = z - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_1025(class_243 o) { return squaredDistanceTo(o.field_1352, o.field_1351, o.field_1350); }

    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0
                && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
    }

    public int hashCode() {
        return java.util.Objects.hash(field_1352, field_1351, field_1350);
    }

    public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
