// Stand-in for Minecraft 1.20.1's ZombieEntityRenderer (class_3886): a biped zombie with the zombie texture, armor and held items.
package net.minecraft;

public class class_3886 extends class_922<class_1642, class_572<class_1642>> {
    public static final class_2960 TEXTURE = new class_2960("minecraft", "textures/entity/zombie/zombie.png");

    public class_3886(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.ZOMBIE)), 0.5f);
        method_4046(new class_970<>(this, new class_572<>(context.method_32167(class_5602.ZOMBIE_INNER_ARMOR)),
                new class_572<>(context.method_32167(class_5602.ZOMBIE_OUTER_ARMOR)), context.method_48481()));
        method_4046(new class_989<>(this, context.method_43338()));
    }

    /** getTexture (the ZombieEntity form). */
    public class_2960 method_4163(class_1642 entity) { return TEXTURE; }

    @Override
    public class_2960 method_3931(class_1642 entity) { return method_4163(entity); }
}
