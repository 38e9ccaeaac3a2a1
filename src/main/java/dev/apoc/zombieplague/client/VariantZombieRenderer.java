/*
 * Renders a zombie with a fixed texture and a uniform scale chosen when the renderer is built, so
 * one class serves several variants. Everything else comes from the inherited zombie renderer.
 */
package dev.apoc.zombieplague.client;

import net.minecraft.class_1642;
import net.minecraft.class_2960;
import net.minecraft.class_3886;
import net.minecraft.class_4587;
import net.minecraft.class_5617;

/**
 * Zombie rendering with a per-variant texture and scale.
 */
public class VariantZombieRenderer extends class_3886 {
    private final class_2960 texture;
    private final float scale;

    public VariantZombieRenderer(class_5617.class_5618 context, class_2960 texture, float scale) {
        super(context);
        this.texture = texture;
        this.scale = scale;
    }

    @Override
    public class_2960 method_4163(class_1642 entity) {
        // Every entity this renderer draws gets the same texture, whatever its state.
        return texture;
    }

    @Override
    protected void method_4042(class_1642 entity, class_4587 matrices, float amount) {
        // The uniform scale is applied to the matrix stack before the inherited step runs, so the
        // whole model is scaled by this factor.
        matrices.method_22905(scale, scale, scale);
        super.method_4042(entity, matrices, amount);
    }
}
