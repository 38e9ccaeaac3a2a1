// Stand-in for Minecraft 1.20.1's ModelPart (class_630): a posed box with named children; renders one quad per part.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class class_630 {
    /** The part's box in model pixels (1/16 block), relative to its pivot. */
    public record Box(float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ) {
        public Box dilated(float d) { return new Box(minX - d, minY - d, minZ - d, sizeX + 2 * d, sizeY + 2 * d, sizeZ + 2 * d); }
    }

    /**
     * A part has one box or none, while Minecraft's ModelPart holds a list of cuboids.
     */
    private final Box box;
    private final Map<String, class_630> children;
    public float pivotX, pivotY, pivotZ;
    public float field_3654; // pitch
    public float field_3675; // yaw
    public float field_3674; // roll
    public float xScale = 1, yScale = 1, zScale = 1;
    public boolean visible = true;

    public class_630(Box box, Map<String, class_630> children) {
        this.box = box;
        this.children = new LinkedHashMap<>(children);
    }

    public boolean hasChild(String name) { return children.containsKey(name); }
    public class_630 getChild(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public class_630 setPivot(float x, float y, float z) {
        pivotX = x; pivotY = y; pivotZ = z;
        return this;
    }
    public void setAngles(float pitch, float yaw, float roll) {
        field_3654 = pitch; field_3675 = yaw; field_3674 = roll;
    }
    public void copyTransform(class_630 other) {
        pivotX = other.pivotX; pivotY = other.pivotY; pivotZ = other.pivotZ;
        field_3654 = other.field_3654; field_3675 = other.field_3675; field_3674 = other.field_3674;
        xScale = other.xScale; yScale = other.yScale; zScale = other.zScale;
    }

    /** Moves to the pivot and turns by roll, yaw, pitch. */
    public void rotate(class_4587 matrices) {
        matrices.method_22904(pivotX / 16.0f, pivotY / 16.0f, pivotZ / 16.0f);
        if (field_3654 != 0 || field_3675 != 0 || field_3674 != 0) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (xScale != 1 || yScale != 1 || zScale != 1) matrices.method_22905(xScale, yScale, zScale);
    }

    /** Emits one quad (the box's middle cross-section facing front) for this part if it has a box, then its children. */
    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!visible) return;
        matrices.method_22903();
        rotate(matrices);
        if (box != null) {
            Matrix4f position = matrices.peek().getPositionMatrix();
            Matrix3f normalMatrix = matrices.peek().getNormalMatrix();
            Vector3f normal = normalMatrix.transform(new Vector3f(0, 0, -1));
            float x0 = box.minX / 16f, y0 = box.minY / 16f, x1 = (box.minX + box.sizeX) / 16f, y1 = (box.minY + box.sizeY) / 16f;
            float z = (box.minZ + box.sizeZ / 2f) / 16f;
            // Every quad spans the whole texture from 0 to 1, while Minecraft draws all six faces
            // of each cuboid, each from its own region of the texture.
            float[][] corners = {{x0, y0, 0, 0}, {x1, y0, 1, 0}, {x1, y1, 1, 1}, {x0, y1, 0, 1}};
            for (float[] c : corners) {
                Vector4f p = position.transform(new Vector4f(c[0], c[1], z, 1));
                vertices.method_23919(p.x, p.y, p.z, red, green, blue, alpha, c[2], c[3], overlay, light, normal.x, normal.y, normal.z);
            }
        }
        for (class_630 c : children.values()) c.render(matrices, vertices, light, overlay, red, green, blue, alpha);
        matrices.method_22909();
    }
}
