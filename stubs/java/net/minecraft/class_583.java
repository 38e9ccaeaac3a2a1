// Stand-in for Minecraft 1.20.1's EntityModel (class_583): posed by setAngles, then renders its parts.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public boolean field_3448; // child
    public float handSwingProgress;
    public boolean riding;

    /** setAngles: poses the parts for this frame. */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);

    /** The top-level parts, each rendered with its children. */
    public abstract Iterable<class_630> parts();

    /** Renders every part; a child model is drawn at half size standing on the same ground. */
    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        matrices.method_22903();
        if (field_3448) {
            // Minecraft draws a child biped's head at three-quarters size.
            matrices.method_22905(0.5f, 0.5f, 0.5f);
            matrices.method_22904(0, 1.5, 0);
        }
        for (class_630 part : parts()) part.render(matrices, vertices, light, overlay, red, green, blue, alpha);
        matrices.method_22909();
    }
}
