// Stand-in for Minecraft 1.20.1's HeldItemRenderer (class_759): draws a held stack as one flat quad with the item's texture.
package net.minecraft;

import java.util.Map;

public class class_759 {
    private final class_1092 modelManager;
    private final class_630 flat = new class_630(new class_630.Box(-8, -8, 0, 16, 16, 0), Map.of());

    public class_759(class_1092 modelManager) { this.modelManager = modelManager; }

    /** One quad, a quarter block wide, for a non-empty stack. */
    public void renderItem(class_1309 entity, class_1799 stack, boolean leftHand, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (stack.method_7960()) return;
        matrices.method_22903();
        matrices.method_22905(0.5f, 0.5f, 0.5f);
        if (leftHand) matrices.method_22905(-1.0f, 1.0f, 1.0f);
        // Vanilla draws the stack's baked item model, not one textured quad.
        class_1921 layer = class_1921.getEntityCutout(modelManager.getItemTexture(stack.method_7909()));
        flat.render(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444, 1, 1, 1, 1);
        matrices.method_22909();
    }
}
