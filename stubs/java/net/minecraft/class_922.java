// Stand-in for Minecraft 1.20.1's LivingEntityRenderer (class_922): turns, scales and shakes, poses the model, emits its quads (hurt overlay while hurt), then the features.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) { return features.add(feature); } // addFeature
    @Override public M method_4038() { return field_4737; } // getModel

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** render (the LivingEntity form). */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        field_4737.handSwingProgress = entity.field_6251;
        field_4737.field_3448 = entity.method_6109();
        float bodyYaw = lerp(tickDelta, entity.field_6220, entity.field_6283);
        float headYaw = lerp(tickDelta, entity.field_6259, entity.field_6241) - bodyYaw;
        float pitch = lerp(tickDelta, entity.field_6004, entity.method_36455());
        float animationProgress = entity.field_6012 + tickDelta;
        setupTransforms(entity, matrices, animationProgress, bodyYaw, tickDelta);
        matrices.method_22905(-1.0f, -1.0f, 1.0f);
        method_4042(entity, matrices, tickDelta);
        matrices.method_22904(0.0, -1.501, 0.0);
        // Vanilla uses zero while riding or dead, triples the angle for babies, and interpolates
        // by tickDelta.
        float limbDistance = Math.min(1.0f, entity.field_42108.getSpeed());
        float limbAngle = entity.field_42108.getPos();
        field_4737.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, pitch);
        class_1921 layer = getRenderLayer(entity);
        if (layer != null) {
            int overlay = class_4608.getOverlay(entity, 0.0f);
            field_4737.render(matrices, vertexConsumers.getBuffer(layer), light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);
        }
        if (!entity.method_7325()) {
            for (class_3887<T, M> feature : features) {
                feature.render(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, pitch);
            }
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** The layer the body is drawn in: the entity's texture, cut out; none for spectators. */
    protected class_1921 getRenderLayer(T entity) {
        // Vanilla picks the layer by invisibility and glowing, not by spectator mode.
        if (entity.method_7325()) return null;
        return class_1921.getEntityCutoutNoCull(method_3931(entity));
    }

    /** Turns the body to its yaw (jittered while shaking) and tips it over while dying. */
    protected void setupTransforms(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
        if (method_25450(entity)) bodyYaw += (float) (Math.cos(entity.field_6012 * 3.25) * Math.PI * 0.4);
        // Vanilla also turns sleeping and riptiding bodies here.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - bodyYaw));
        if (entity.field_6213 > 0) {
            float f = (float) Math.sqrt((entity.field_6213 + tickDelta - 1.0f) / 20.0f * 1.6f);
            matrices.method_22907(class_7833.POSITIVE_Z.rotationDegrees(Math.min(1.0f, f) * 90.0f));
        }
    }

    /** scale: a hook for subclasses; the plain renderer keeps the model's own size. */
    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    /** isShaking: only freezing shakes a body, and nothing freezes here (no powder snow), so false unless a subclass or mixin says so. */
    protected boolean method_25450(T entity) {
        return false;
    }

    protected static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
}
