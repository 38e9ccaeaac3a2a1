// Stand-in for Minecraft 1.20.1's HeldItemFeatureRenderer (class_989): draws the main-hand and off-hand stacks at the arms.
package net.minecraft;

public class class_989<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private final class_759 heldItemRenderer;

    public class_989(class_3883<T, M> context, class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
                       float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Always draws the main-hand stack on the right arm, unlike Minecraft, which swaps the
        // hands for an entity whose main arm is the left.
        renderArm(entity, entity.method_6047(), false, matrices, vertexConsumers, light);
        renderArm(entity, entity.method_5998(class_1268.field_5810), true, matrices, vertexConsumers, light);
    }

    private void renderArm(T entity, class_1799 stack, boolean left, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (stack.method_7960()) return;
        matrices.method_22903();
        if (getContextModel() instanceof class_572<?> biped) (left ? biped.field_27433 : biped.field_3401).rotate(matrices);
        matrices.method_22904((left ? 1 : -1) / 16.0, 0.625, -0.125);
        heldItemRenderer.renderItem(entity, stack, left, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
