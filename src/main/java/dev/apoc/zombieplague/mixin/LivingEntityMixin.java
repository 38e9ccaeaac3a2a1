/*
 * Injects at the head of three LivingEntity methods so that plague-affected players get different
 * answers without holding real effects. getMobType returns MobType.f_21641_ for players whose
 * InfectionApi stage is 5 or higher, but only while stage5CountsAsUndead is set. hasEffect and
 * getEffect change their answer only when asked about MobEffects.f_19611_; for players that
 * zp$isTurned accepts, they return true and a shared instance. Every other query runs the normal
 * code. The config is read on every call, so a changed setting applies at once.
 */
package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.effect.ModEffects;
import dev.apoc.zombieplague.infection.InfectionApi;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
    /**
     * getEffect returns this one object for every turned player, and it has a duration of 999999
     * and an amplifier of 0.
     */
    private static final MobEffectInstance ZP_NIGHT_VISION = new MobEffectInstance(
            MobEffects.f_19611_, 999999, 0, false, false, false);

    /**
     * Stage 5 players count as undead when the config allows it.
     */
    @Inject(method = "getMobType", at = @At("HEAD"), cancellable = true)
    private void zp$turnedAreUndead(CallbackInfoReturnable<MobType> cir) {
        if (!PlagueConfig.get().stage5CountsAsUndead) {
            return;
        }
        // The cast through Object is needed because the mixin class is not declared as a Player
        // subtype. Non-players, and players below stage 5, keep the normal result.
        if ((Object) this instanceof Player player && InfectionApi.getStage(player) >= 5) {
            cir.setReturnValue(MobType.f_21641_);
        }
    }

    /** The turned see in the dark, without producing particles or an HUD icon. */
    @Inject(method = "hasEffect", at = @At("HEAD"), cancellable = true)
    private void zp$seeInTheDark(MobEffect effect, CallbackInfoReturnable<Boolean> cir) {
        if (effect != MobEffects.f_19611_) {
            return;
        }
        if (zp$isTurned()) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getEffect", at = @At("HEAD"), cancellable = true)
    private void zp$seeInTheDarkInstance(MobEffect effect, CallbackInfoReturnable<MobEffectInstance> cir) {
        if (effect != MobEffects.f_19611_) {
            return;
        }
        if (zp$isTurned()) {
            cir.setReturnValue(ZP_NIGHT_VISION);
        }
    }

    /**
     * Returns true only when stage5NightVision is on, the ZOMBIFIED holder is present, and this
     * entity is a Player for which m_21023_ holds for that effect. It does not read the infection
     * stage directly.
     */
    private boolean zp$isTurned() {
        if (!PlagueConfig.get().stage5NightVision) {
            return false;
        }
        // Skip while the effect's registry entry is missing.
        if (ModEffects.ZOMBIFIED == null) {
            return false;
        }
        return (Object) this instanceof Player player && player.m_21023_(ModEffects.ZOMBIFIED.get());
    }
}
