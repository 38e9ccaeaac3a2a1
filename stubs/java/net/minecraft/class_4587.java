// Stand-in for Minecraft 1.20.1's MatrixStack (class_4587): a stack of JOML position and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    /** One level of the stack. */
    public static final class Entry {
        private final Matrix4f position;
        private final Matrix3f normal;

        Entry(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f getPositionMatrix() { return position; }
        public Matrix3f getNormalMatrix() { return normal; }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new Entry(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { // push
        Entry top = stack.getLast();
        stack.addLast(new Entry(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }
    public void method_22909() { // pop
        // Popping the base entry throws here, while Minecraft's pop removes the last entry without
        // checking, so an unbalanced pop fails at once in this stub rather than at a later peek.
        if (stack.size() <= 1) throw new IllegalStateException("MatrixStack popped past its base");
        stack.removeLast();
    }
    public void method_22904(double x, double y, double z) { // translate
        stack.getLast().position.translate((float) x, (float) y, (float) z);
    }
    public void method_22905(float x, float y, float z) { // scale
        Entry top = stack.getLast();
        top.position.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) top.normal.scale(-1);
            return;
        }
        float ix = 1 / x, iy = 1 / y, iz = 1 / z;
        float f = (float) Math.cbrt(ix * iy * iz);
        top.normal.scale(f * ix, f * iy, f * iz);
    }
    public void method_22907(Quaternionf rotation) { // multiply
        Entry top = stack.getLast();
        top.position.rotate(rotation);
        top.normal.rotate(rotation);
    }
    public Entry peek() { return stack.getLast(); }
}
