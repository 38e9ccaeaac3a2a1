/*
 * Draws a feral zombie as a player-shaped model wearing its owner's skin. Each frame it picks
 * between a wide model (built with false) and a slim one (built with true). The skin and model
 * type come from the owner's player-list entry when present. Otherwise they are derived from the
 * owner UUID, or fall back to the generic default when there is no owner. Layers added in the
 * constructor draw on whichever model is active.
 */
package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.entity.FeralZombieEntity;

import java.util.UUID;

import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_922;
import net.minecraft.class_970;
import net.minecraft.class_979;
import net.minecraft.class_989;

/**
 * Renders a feral zombie with its owner's skin, switching between the wide and slim player models.
 * When the owner isn't in the player list, the default skin for the owner's UUID is used. Armor, held
 * item and elytra layers still apply.
 */
public class FeralZombieRenderer extends class_922<FeralZombieEntity, class_591<FeralZombieEntity>> {
    private final class_591<FeralZombieEntity> wideModel;
    private final class_591<FeralZombieEntity> slimModel;

    public FeralZombieRenderer(class_5617.class_5618 ctx) {
        super(ctx, new class_591<>(ctx.method_32167(class_5602.field_27577), false), 0.5f);
        // Reuses the model passed to super as the wide one, so only the slim model is built
        // separately.
        this.wideModel = method_4038();
        this.slimModel = new class_591<>(ctx.method_32167(class_5602.field_27581), true);
        this.method_4046(new class_970<>(this,
                new class_572<>(ctx.method_32167(class_5602.field_27579)),
                new class_572<>(ctx.method_32167(class_5602.field_27580)),
                ctx.method_48481()));
        this.method_4046(new class_989<>(this, ctx.method_43338()));
        this.method_4046(new class_979<>(this, ctx.method_32170()));
    }

    @Override
    public void method_4054(FeralZombieEntity entity, float yaw, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light) {
        // One renderer serves every feral zombie, so the model field is set before super on each
        // render. Without this, the last zombie's choice would carry over to the next one.
        this.field_4737 = isSlim(entity) ? slimModel : wideModel;
        this.field_4737.field_3448 = false;
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(FeralZombieEntity entity) {
        // A listed owner gives their actual skin. An unlisted owner gives the UUID-derived
        // default, and a null owner gives the generic default.
        class_640 entry = lookUp(entity.getOwnerUuid());
        if (entry != null) return entry.method_2968();
        UUID owner = entity.getOwnerUuid();
        return owner != null ? class_1068.method_4648(owner) : class_1068.method_4649();
    }

    private boolean isSlim(FeralZombieEntity entity) {
        class_640 entry = lookUp(entity.getOwnerUuid());
        // The entry's model type must equal "slim". Otherwise the slim choice follows the
        // UUID-derived default type.
        if (entry != null) return "slim".equals(entry.method_2977());
        UUID owner = entity.getOwnerUuid();
        return owner != null && "slim".equals(class_1068.method_4647(owner));
    }

    private class_640 lookUp(UUID owner) {
        if (owner == null) return null;
        class_634 handler = class_310.method_1551().method_1562();
        // Returns null when there is no connection handler or the owner isn't in its player list.
        return handler == null ? null : handler.method_2871(owner);
    }
}
