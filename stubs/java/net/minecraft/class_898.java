// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher (class_898): finds each entity's renderer (registered factories, else the vanilla ones) and draws entities at their place.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_898 {
    private final class_5617.class_5618 context;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private PlayerRenderer playerRenderer;

    public class_898(class_310 client, class_327 textRenderer, class_5599 modelLoader, class_759 heldItemRenderer, class_1092 modelManager) {
        this.context = new class_5617.class_5618(this, modelLoader, heldItemRenderer, modelManager, textRenderer);
    }

    /** getRenderer: players get the player renderer; other types the one made by their registered factory, else a vanilla one; made once per type. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        // Minecraft keeps one player renderer per skin model and picks one by the list entry's
        // model. Here a single renderer swaps between its wide and slim models on each draw.
        if (entity instanceof class_1657) {
            if (playerRenderer == null) playerRenderer = new PlayerRenderer(context);
            return (class_897<? super T>) (class_897<?>) playerRenderer;
        }
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> create(type, entity));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private class_897<?> create(class_1299<?> type, class_1297 entity) {
        // A type without a registered factory gets a generic biped or box renderer here. Minecraft
        // instead builds its own renderer for every vanilla type when resources reload.
        class_5617 factory = EntityRendererRegistry.get((class_1299) type);
        if (factory != null) return factory.create(context);
        if (entity instanceof class_1642) return new class_3886(context);
        if (entity instanceof class_1309) return new BipedMobRenderer(context, type);
        return new BoxRenderer(context, type);
    }

    /** render: the entity's renderer draws it at (x, y, z). */
    public <E extends class_1297> void render(E entity, double x, double y, double z, float yaw, float tickDelta,
                                              class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        matrices.method_22903();
        // Only the translation and the renderer's draw happen here. Minecraft's dispatcher also
        // applies the renderer's position offset and draws the shadow and fire.
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    private static class_2960 entityTexture(class_1299<?> type, boolean inFolder) {
        class_2960 id = class_7923.field_41177.method_10221(type);
        if (id == null) id = new class_2960("minecraft", "unknown");
        String path = id.method_12832();
        return new class_2960(id.method_12836(), "textures/entity/" + (inFolder ? path + "/" : "") + path + ".png");
    }

    /** Players: the wide or slim player model, the skin from the player list (else the UUID's default), armor, held items, elytra. */
    public static class PlayerRenderer extends class_922<class_1657, class_591<class_1657>> {
        private final class_591<class_1657> wide;
        private final class_591<class_1657> slim;

        public PlayerRenderer(class_5617.class_5618 ctx) {
            super(ctx, new class_591<>(ctx.method_32167(class_5602.field_27577), false), 0.5f);
            wide = field_4737;
            slim = new class_591<>(ctx.method_32167(class_5602.field_27581), true);
            // This is fewer features than Minecraft's player renderer, which also adds the cape,
            // head items and stuck arrows, among others.
            method_4046(new class_970<>(this, new class_572<>(ctx.method_32167(class_5602.field_27579)),
                    new class_572<>(ctx.method_32167(class_5602.field_27580)), ctx.method_48481()));
            method_4046(new class_989<>(this, ctx.method_43338()));
            method_4046(new class_979<>(this, ctx.method_32170()));
        }

        private static class_640 entry(class_1657 player) {
            class_310 client = class_310.method_1551();
            return client == null || client.method_1562() == null ? null : client.method_1562().method_2871(player.method_5667());
        }

        @Override
        public void method_4054(class_1657 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
            class_640 entry = entry(player);
            String model = entry != null ? entry.method_2977() : class_1068.method_4647(player.method_5667());
            field_4737 = "slim".equals(model) ? slim : wide;
            super.method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
        }

        @Override
        public class_2960 method_3931(class_1657 player) {
            class_640 entry = entry(player);
            return entry != null ? entry.method_2968() : class_1068.method_4648(player.method_5667());
        }

        @Override
        protected void method_4042(class_1657 player, class_4587 matrices, float amount) {
            matrices.method_22905(0.9375f, 0.9375f, 0.9375f);
        }
    }

    /** Any other living entity: a biped with textures/entity/<id>/<id>.png, armor and held items. */
    public static class BipedMobRenderer extends class_922<class_1309, class_572<class_1309>> {
        private final class_2960 texture;

        public BipedMobRenderer(class_5617.class_5618 ctx, class_1299<?> type) {
            super(ctx, new class_572<>(ctx.method_32167(class_5602.ZOMBIE)), 0.5f);
            this.texture = entityTexture(type, true);
            method_4046(new class_970<>(this, new class_572<>(ctx.method_32167(class_5602.ZOMBIE_INNER_ARMOR)),
                    new class_572<>(ctx.method_32167(class_5602.ZOMBIE_OUTER_ARMOR)), ctx.method_48481()));
            method_4046(new class_989<>(this, ctx.method_43338()));
        }

        @Override public class_2960 method_3931(class_1309 entity) { return texture; }
    }

    /** Entities without a model: one quad the size of the bounding box, with textures/entity/<id>.png. */
    public static class BoxRenderer extends class_897<class_1297> {
        private final class_2960 texture;

        public BoxRenderer(class_5617.class_5618 ctx, class_1299<?> type) {
            super(ctx);
            this.texture = entityTexture(type, false);
        }

        @Override public class_2960 method_3931(class_1297 entity) { return texture; }

        @Override
        public void method_3936(class_1297 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
            float w = entity.method_17681() * 16, h = entity.method_17682() * 16;
            class_630 box = new class_630(new class_630.Box(-w / 2, 0, -w / 2, w, h, w), Map.of());
            box.field_3675 = (float) Math.toRadians(-yaw);
            box.render(matrices, vertexConsumers.getBuffer(class_1921.getEntityCutout(method_3931(entity))), light, class_4608.field_21444, 1, 1, 1, 1);
            super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        }
    }
}
