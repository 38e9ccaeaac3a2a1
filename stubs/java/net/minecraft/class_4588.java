// Stand-in for Minecraft 1.20.1's VertexConsumer (class_4588): takes vertices one attribute at a time; Recording keeps them as quads.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z); // vertex
    class_4588 method_1336(int red, int green, int blue, int alpha); // color
    class_4588 method_22913(float u, float v); // texture
    class_4588 method_22917(int u, int v); // overlay
    class_4588 method_22921(int u, int v); // light
    class_4588 method_22914(float x, float y, float z); // normal
    void method_1344(); // next
    void method_22901(int red, int green, int blue, int alpha); // fixedColor
    void method_35666(); // unfixColor

    /** vertex: the whole vertex in one call (overlay and light packed u | v << 16). */
    default void method_23919(float x, float y, float z, float red, float green, float blue, float alpha,
                              float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
        method_22912(x, y, z);
        method_1336((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255));
        method_22913(u, v);
        method_22917(overlay & 0xFFFF, overlay >>> 16);
        method_22921(light & 0xFFFF, light >>> 16);
        method_22914(normalX, normalY, normalZ);
        method_1344();
    }

    /** One finished vertex. */
    record Vertex(float x, float y, float z, int argb, float u, float v, int overlay, int light, float nx, float ny, float nz) {
        public boolean hurtTinted() { return class_4608.isHurt(overlay); }
    }

    /** Four vertices. */
    record Quad(List<Vertex> vertices) {
        public boolean hurtTinted() { return vertices.get(0).hurtTinted(); }
    }

    /** A consumer that keeps what it is given, grouped into quads. */
    final class Recording implements class_4588 {
        private final List<Vertex> vertices = new ArrayList<>();
        private double x, y, z;
        private int argb = -1, overlay = class_4608.field_21444, light;
        private float u, v, nx, ny = 1, nz;
        private Integer fixedColor;

        @Override public class_4588 method_22912(double x, double y, double z) { this.x = x; this.y = y; this.z = z; return this; }
        @Override public class_4588 method_1336(int r, int g, int b, int a) {
            argb = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
            return this;
        }
        @Override public class_4588 method_22913(float u, float v) { this.u = u; this.v = v; return this; }
        @Override public class_4588 method_22917(int u, int v) { overlay = class_4608.packUv(u, v); return this; }
        @Override public class_4588 method_22921(int u, int v) { light = u | v << 16; return this; }
        @Override public class_4588 method_22914(float x, float y, float z) { nx = x; ny = y; nz = z; return this; }
        @Override public void method_1344() {
            vertices.add(new Vertex((float) x, (float) y, (float) z, fixedColor != null ? fixedColor : argb, u, v, overlay, light, nx, ny, nz));
        }
        @Override public void method_22901(int r, int g, int b, int a) {
            fixedColor = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
        }
        @Override public void method_35666() { fixedColor = null; }

        public List<Quad> quads() {
            List<Quad> quads = new ArrayList<>();
            for (int i = 0; i + 4 <= vertices.size(); i += 4) quads.add(new Quad(List.copyOf(vertices.subList(i, i + 4))));
            return quads;
        }
    }
}
