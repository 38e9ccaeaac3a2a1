// Stand-in for Minecraft 1.20.1's ArmorFeatureRenderer (class_970): draws each worn armor piece with the armor model in the body's pose.
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    private static final class_1304[] SLOTS = {class_1304.CHEST, class_1304.LEGS, class_1304.FEET, class_1304.field_6169};
    private final A innerModel;
    private final A outerModel;
    private final class_1092 modelManager;

    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 modelManager) {
        super(context);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
        this.modelManager = modelManager;
    }

    @Override
    public void render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
                       float tickDelta, float animationProgress, float headYaw, float headPitch) {
        for (class_1304 slot : SLOTS) {
            class_1799 stack = entity.method_6118(slot);
            // Any non-empty stack except an elytra is drawn here. Minecraft draws only armor items
            // worn in their own slot.
            if (stack.method_7960() || isElytra(stack)) continue;
            boolean inner = slot == class_1304.LEGS;
            A model = inner ? innerModel : outerModel;
            copyPose(getContextModel(), model);
            setVisible(model, slot);
            class_1921 layer = class_1921.getArmorCutoutNoCull(modelManager.getArmorTexture(stack.method_7909(), inner));
            // The colour is always white and no trim or glint is drawn, unlike Minecraft, which
            // tints dyed leather and adds trims and enchantment glint.
            model.render(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444, 1, 1, 1, 1);
        }
    }

    static boolean isElytra(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return id != null && id.method_12832().equals("elytra");
    }

    private static void copyPose(class_572<?> from, class_572<?> to) {
        to.field_3448 = from.field_3448;
        to.field_3398.copyTransform(from.field_3398);
        to.field_3394.copyTransform(from.field_3394);
        to.field_3391.copyTransform(from.field_3391);
        to.field_3401.copyTransform(from.field_3401);
        to.field_27433.copyTransform(from.field_27433);
        to.field_3392.copyTransform(from.field_3392);
        to.field_3397.copyTransform(from.field_3397);
    }

    /** Head: head and hat; chest: body and arms; legs: body and legs; feet: legs. */
    private static void setVisible(class_572<?> model, class_1304 slot) {
        for (class_630 p : model.parts()) p.visible = false;
        switch (slot) {
            case field_6169 -> { model.field_3398.visible = true; model.field_3394.visible = true; }
            case CHEST -> { model.field_3391.visible = true; model.field_3401.visible = true; model.field_27433.visible = true; }
            case LEGS -> { model.field_3391.visible = true; model.field_3392.visible = true; model.field_3397.visible = true; }
            case FEET -> { model.field_3392.visible = true; model.field_3397.visible = true; }
            default -> { }
        }
    }
}
