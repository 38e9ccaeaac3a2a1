// Stand-in for Minecraft 1.20.1's PlayerEntityModel (class_591): the biped with wide or slim arms and the outer skin layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_591<T extends class_1309> extends class_572<T> {
    public class_630 jacket, leftSleeve, rightSleeve, leftPants, rightPants;

    /**
     * Ignores thinArms and leaves absent outer-layer parts null, while Minecraft stores thinArms
     * and requires these parts, plus ear and cloak parts.
     */
    public class_591(class_630 root, boolean thinArms) {
        super(root);
        jacket = root.hasChild("jacket") ? root.getChild("jacket") : null;
        leftSleeve = root.hasChild("left_sleeve") ? root.getChild("left_sleeve") : null;
        rightSleeve = root.hasChild("right_sleeve") ? root.getChild("right_sleeve") : null;
        leftPants = root.hasChild("left_pants") ? root.getChild("left_pants") : null;
        rightPants = root.hasChild("right_pants") ? root.getChild("right_pants") : null;
    }

    @Override
    public Iterable<class_630> parts() {
        List<class_630> parts = new ArrayList<>();
        super.parts().forEach(parts::add);
        for (class_630 p : new class_630[] {jacket, leftSleeve, rightSleeve, leftPants, rightPants}) if (p != null) parts.add(p);
        return parts;
    }

    /** The biped pose, with the outer layer following the limb it covers. */
    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        if (jacket != null) jacket.copyTransform(field_3391);
        if (leftSleeve != null) leftSleeve.copyTransform(field_27433);
        if (rightSleeve != null) rightSleeve.copyTransform(field_3401);
        if (leftPants != null) leftPants.copyTransform(field_3397);
        if (rightPants != null) rightPants.copyTransform(field_3392);
    }
}
