// Stand-in for Minecraft 1.20.1's RenderLayer (class_1921): a named way of drawing with one texture; one buffer per layer.
package net.minecraft;

import java.util.Objects;

public final class class_1921 {
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /**
     * A new layer is built on every call, where vanilla memoizes one per texture; equals makes
     * those copies match.
     */
    public static class_1921 getEntityCutoutNoCull(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture); }
    public static class_1921 getEntityCutout(class_2960 texture) { return new class_1921("entity_cutout", texture); }
    public static class_1921 getArmorCutoutNoCull(class_2960 texture) { return new class_1921("armor_cutout_no_cull", texture); }

    public class_2960 getTexture() { return texture; }

    @Override public boolean equals(Object o) {
        return o instanceof class_1921 l && l.name.equals(name) && Objects.equals(l.texture, texture);
    }
    @Override public int hashCode() { return name.hashCode() * 31 + Objects.hashCode(texture); }
    @Override public String toString() { return name + "[" + texture + "]"; }
}
