// Stand-in for Minecraft 1.20.1's EntityRenderer (class_897): the base of every renderer; draws the name label when shown.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676; // dispatcher
    protected float field_4673; // shadowRadius
    private final class_327 textRenderer;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.getRenderDispatcher();
        this.textRenderer = context.getTextRenderer();
    }

    public abstract class_2960 method_3931(T entity); // getTexture

    /** render: the base draws only the entity's name label, when it has one to show. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (hasLabel(entity)) renderLabelIfPresent(entity, entity.method_5477(), matrices, vertexConsumers, light);
    }

    protected boolean hasLabel(T entity) { return entity.method_16914() && entity.isCustomNameVisible(); }

    /** The label is kept by the dispatcher for the frame, where it would float above the entity. */
    protected void renderLabelIfPresent(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        field_4676.labels.add(new class_898.Label(entity, text.getString(), textRenderer.method_27525(text)));
    }

    public class_327 getTextRenderer() { return textRenderer; }
    public class_898 getDispatcher() { return field_4676; }
}
