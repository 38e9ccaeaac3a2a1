// Stand-in for Minecraft 1.20.1's RotationAxis (class_7833): makes JOML quaternions turning about one axis.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    class_7833 field_40714 = r -> new Quaternionf().rotationX(r); // POSITIVE_X
    class_7833 field_40716 = r -> new Quaternionf().rotationY(r); // POSITIVE_Y
    class_7833 POSITIVE_Z = r -> new Quaternionf().rotationZ(r);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
