// Stand-in for Minecraft 1.20.1's BipedEntityModel (class_572): head, body, two arms and two legs in a plain walking pose.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_583<T> {
    public class_630 field_3398; // head
    public class_630 field_3394; // hat
    public class_630 field_3391; // body
    public class_630 field_3401; // rightArm
    public class_630 field_27433; // leftArm
    public class_630 field_3392; // rightLeg
    public class_630 field_3397; // leftLeg
    public boolean sneaking;

    public class_572(class_630 root) {
        field_3398 = root.getChild("head");
        field_3394 = root.getChild("hat");
        field_3391 = root.getChild("body");
        field_3401 = root.getChild("right_arm");
        field_27433 = root.getChild("left_arm");
        field_3392 = root.getChild("right_leg");
        field_3397 = root.getChild("left_leg");
    }

    @Override
    public Iterable<class_630> parts() {
        return List.of(field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /** setAngles: head follows the look, arms and legs swing with the walk, arms sway idly and follow a hand swing. */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        float rad = (float) Math.PI / 180f;
        field_3398.setAngles(headPitch * rad, headYaw * rad, 0);
        field_3391.setAngles(0, 0, 0);
        float swing = limbAngle * 0.6662f;
        field_3401.setAngles(class_3532.method_15362(swing + (float) Math.PI) * limbDistance, 0, 0);
        field_27433.setAngles(class_3532.method_15362(swing) * limbDistance, 0, 0);
        field_3392.setAngles(class_3532.method_15362(swing) * 1.4f * limbDistance, 0, 0);
        field_3397.setAngles(class_3532.method_15362(swing + (float) Math.PI) * 1.4f * limbDistance, 0, 0);
        if (riding) {
            field_3401.field_3654 -= (float) Math.PI / 5f;
            field_27433.field_3654 -= (float) Math.PI / 5f;
            field_3392.field_3654 = field_3397.field_3654 = -1.4137167f;
        }
        float sway = class_3532.method_15362(animationProgress * 0.09f) * 0.05f + 0.05f;
        field_3401.field_3674 += sway;
        field_27433.field_3674 -= sway;
        float bob = class_3532.method_15374(animationProgress * 0.067f) * 0.05f;
        field_3401.field_3654 += bob;
        field_27433.field_3654 -= bob;
        // Only the right arm moves for a hand swing, while Minecraft swings the arm of the hand in
        // use.
        handSwingProgress = entity.field_6251;
        if (handSwingProgress > 0) {
            field_3401.field_3654 -= class_3532.method_15374(handSwingProgress * (float) Math.PI) * 1.2f;
            field_3391.field_3675 = class_3532.method_15374((float) Math.sqrt(handSwingProgress) * (float) Math.PI * 2f) * 0.2f;
        }
        sneaking = entity.isSneaking();
        // Sneaking here only tilts the body, while Minecraft also moves the head, arms and legs
        // down and forward.
        field_3391.field_3654 = sneaking ? 0.5f : 0f;
        field_3394.copyTransform(field_3398);
    }
}
