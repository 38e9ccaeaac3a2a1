// Stand-in for Minecraft 1.20.1's ElytraFeatureRenderer (class_979): draws two wings on the back when an elytra is worn.
package net.minecraft;

public class class_979<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public static final class_2960 TEXTURE = new class_2960("minecraft", "textures/entity/elytra.png");
    private final class_630 wings;

    public class_979(class_3883<T, M> context, class_5599 loader) {
        super(context);
        this.wings = loader.getModelPart(class_5602.ELYTRA);
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
                       float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (!class_970.isElytra(entity.method_6118(class_1304.CHEST))) return;
        float spread = entity.method_6128() ? 1.5f : 0.2617994f;
        wings.getChild("left_wing").field_3674 = -spread;
        wings.getChild("right_wing").field_3674 = spread;
        matrices.method_22903();
        matrices.method_22904(0.0, 0.0, 0.125);
        // Always draws the default elytra texture with no enchantment glint, unlike Minecraft,
        // which can use a player's elytra or cape texture and adds glint.
        wings.render(matrices, vertexConsumers.getBuffer(class_1921.getArmorCutoutNoCull(TEXTURE)), light, class_4608.field_21444, 1, 1, 1, 1);
        matrices.method_22909();
    }
}
