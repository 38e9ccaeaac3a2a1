// Stand-in for Minecraft 1.20.1's EntityRenderer (class_897): the base of every renderer.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676; // dispatcher
    protected float field_4673; // shadowRadius

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.getRenderDispatcher();
    }

    public abstract class_2960 method_3931(T entity); // getTexture

    /**
     * This is empty, while vanilla draws the name tag here.
     */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
