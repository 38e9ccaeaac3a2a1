/*
 * Forces the renderer's isShaking check to true for client player entities whose stage, looked up
 * by UUID in ClientInfectionState, falls inside the config's shake range. Other entities and
 * stages fall through to vanilla.
 */
package dev.apoc.zombieplague.mixin.client;

import dev.apoc.zombieplague.client.ClientInfectionState;
import dev.apoc.zombieplague.config.PlagueConfig;

import net.minecraft.class_1309;
import net.minecraft.class_742;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes infected players shake while their stage lies within the configured shake range
 * (PlagueConfig.shakeAtStage to PlagueConfig.shakeMaxStage) by forcing isShaking to true.
 */
@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin {

    @Inject(method = "isShaking", at = @At("HEAD"), cancellable = true)
    private void zp$shakeWhileTurning(class_1309 entity, CallbackInfoReturnable<Boolean> cir) {
        if (!(entity instanceof class_742 player)) return;
        PlagueConfig cfg = PlagueConfig.get();
        int stage = ClientInfectionState.getStage(player.method_5667());
        // Both bounds are inclusive. With shakeAtStage 2 and shakeMaxStage 3, stages 2 and 3
        // shake, while stages 1 and 4 keep the vanilla result.
        if (stage >= cfg.shakeAtStage && stage <= cfg.shakeMaxStage) cir.setReturnValue(true);
    }

}
