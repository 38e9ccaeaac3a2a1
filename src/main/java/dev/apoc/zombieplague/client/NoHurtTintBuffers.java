/*
 * Wraps a buffer source so that each consumer it hands out forwards every vertex call unchanged
 * except the overlay. The overlay is forced to class_4608.field_21444 both in per-element calls
 * and in the packed quad call.
 */
package dev.apoc.zombieplague.client;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

/**
 * A buffer source whose consumers replace every vertex's overlay with the default overlay, so anything
 * rendered through it shows no hurt tint.
 */
public record NoHurtTintBuffers(class_4597 parent) implements class_4597 {
    /**
     * The packed constant holds one coordinate in its low 16 bits and the other in its high 16
     * bits. It is split once so method_22917 can pass the two halves separately.
     */
    private static final int U = class_4608.field_21444 & 0xFFFF;
    private static final int V = class_4608.field_21444 >>> 16;

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        // Each getBuffer call wraps a fresh consumer around the parent's buffer for that layer.
        return new Consumer(parent.getBuffer(layer));
    }

    private record Consumer(class_4588 inner) implements class_4588 {
        /**
         * The builder methods return the wrapper rather than the inner result. A chained call such
         * as method_22912(...).method_22917(...) therefore still lands in this wrapper and gets
         * its overlay replaced.
         */
        @Override public class_4588 method_22912(double x, double y, double z) { inner.method_22912(x, y, z); return this; }
        @Override public class_4588 method_1336(int r, int g, int b, int a) { inner.method_1336(r, g, b, a); return this; }
        @Override public class_4588 method_22913(float u, float v) { inner.method_22913(u, v); return this; }
        // The whole point: no damage tint.
        @Override public class_4588 method_22917(int u, int v) { inner.method_22917(U, V); return this; }
        @Override public class_4588 method_22921(int u, int v) { inner.method_22921(u, v); return this; }
        @Override public class_4588 method_22914(float x, float y, float z) { inner.method_22914(x, y, z); return this; }
        @Override public void method_1344() { inner.method_1344(); }
        // Fast quad path, if a model uses it.
        @Override public void method_23919(float x, float y, float z, float r, float g, float b, float a,
                                           float u, float v, int overlay, int light, float nx, float ny, float nz) {
            // The caller's overlay argument is ignored in favour of the packed default, matching
            // what method_22917 does per element.
            inner.method_23919(x, y, z, r, g, b, a, u, v, class_4608.field_21444, light, nx, ny, nz);
        }
        @Override public void method_22901(int r, int g, int b, int a) { inner.method_22901(r, g, b, a); }
        @Override public void method_35666() { inner.method_35666(); }
    }
}
