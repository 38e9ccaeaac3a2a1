package dev.apoc.zombieplague.mixin.client;

import dev.apoc.zombieplague.client.ClientInfectionState;
import dev.apoc.zombieplague.client.CorpseEntityRenderer;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.entity.FeralZombieEntity;

import net.minecraft.class_1309;
import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Overwrites the biped pose after vanilla posing: feral zombies, and players from
 * PlagueConfig.armsOutAtStage onwards, hold their arms out with a small sway.
 *
 * While CorpseEntityRenderer.posingCorpse is set, arms, legs and head are put into a fixed
 * resting pose instead.
 */
@Mixin(class_572.class)
public abstract class BipedEntityModelMixin {

    @Shadow public class_630 field_3401;
    @Shadow public class_630 field_27433;
    @Shadow public class_630 field_3398;
    @Shadow public class_630 field_3392;
    @Shadow public class_630 field_3397;

    @Inject(method = "setAngles(Lnet/minecraft/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void zp$zombieArms(class_1309 entity, float limbAngle, float limbDistance,
                               float animationProgress, float headYaw, float headPitch,
                               CallbackInfo ci) {
        // Corpse: lay the limbs and head at rest, arms slightly angled out.
        if (CorpseEntityRenderer.posingCorpse) {
            // The corpse branch returns early, so a corpse never gets the arms-out pose even if it
            // is a feral zombie or an infected player.
            field_3401.field_3654 = 0f; field_27433.field_3654 = 0f;
            field_3401.field_3675 = 0f; field_27433.field_3675 = 0f;
            field_3401.field_3674 = 0.12f; field_27433.field_3674 = -0.12f;
            // Legs and head are frozen at rest as well.
            field_3392.field_3654 = 0f; field_3397.field_3654 = 0f;
            field_3392.field_3675 = 0f; field_3397.field_3675 = 0f;
            field_3398.field_3654 = 0f;
            field_3398.field_3675 = 0f;
            field_3398.field_3674 = 0f;
            return;
        }
        // Determine which zombie-like entity we're posing.
        class_1309 zombie;
        if (entity instanceof FeralZombieEntity fz) {
            zombie = fz;
        } else if (entity instanceof class_742 cp) {
            // Arms-out pose for infected stages from the config.
            if (ClientInfectionState.getStage(cp.method_5667())
                    < PlagueConfig.get().armsOutAtStage) return;
            zombie = cp;
        } else {
            return;
        }
        // Sleeping, swimming, gliding and crouching keep their vanilla poses; forcing arms out
        // there would clash with those animations.
        if (zombie.method_6113() || zombie.method_5681() || zombie.method_6128() || zombie.method_20448()) return;

        // Stay in the hold-out pose even while walking; tiny per-limb sway.
        float swayRight = class_3532.method_15362(animationProgress * 0.09F) * 0.10F;
        // Different frequencies and amplitudes keep the two arms out of step, so the sway does not
        // look mirrored.
        float swayLeft = class_3532.method_15362(animationProgress * 0.19F) * 0.14F;
        // Minus pi over two raises each arm to point straight forward from the shoulder.
        float extended = -(float) Math.PI / 2F;

        field_3401.field_3654 = extended + swayRight;
        field_27433.field_3654 = extended + swayLeft;
        field_3401.field_3675 = 0.10F;
        field_27433.field_3675 = -0.10F;
        field_3401.field_3674 = 0.05F;
        field_27433.field_3674 = -0.05F;

        // Bob the arms on attack.
        float swing = class_3532.method_15374(zombie.field_6251 * (float) Math.PI);
        if (swing > 0f) {
            field_3401.field_3654 += swing * 0.6F;
            field_27433.field_3654 += swing * 0.6F;
        }
    }
}
