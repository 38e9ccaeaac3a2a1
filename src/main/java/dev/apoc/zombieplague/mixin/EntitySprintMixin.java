/*
 * Blocks players at infection stage 5 or above from starting to sprint by cancelling the sprint
 * setter at its head.
 */
package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.infection.InfectionApi;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Full-blown zombies (stage 5) cannot sprint.
 */
@Mixin(class_1297.class)
public abstract class EntitySprintMixin {

    @Inject(method = "setSprinting", at = @At("HEAD"), cancellable = true)
    private void zp$noSprintingWhenTurned(boolean sprinting, CallbackInfo ci) {
        // Requests to stop sprinting are never cancelled here, so a player who turns mid-sprint
        // can still drop out of it.
        if (!sprinting) {
            return;
        }
        if ((Object) this instanceof class_1657 player
                && InfectionApi.getStage(player) >= 5) {
            ci.cancel();
        }
    }
}
