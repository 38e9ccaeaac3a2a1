/*
 * Changes two living-entity queries for players based on infection stage. The creature group for
 * stage 5 and above becomes the undead group when stage5CountsAsUndead is on, and the Hunger
 * effect is refused once the stage reaches hungerImmuneAtStage.
 */
package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A Turned player counts as undead, if the config allows it.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityUndeadMixin {

    @Inject(method = "getGroup", at = @At("HEAD"), cancellable = true)
    private void zp$turnedAreUndead(CallbackInfoReturnable<class_1310> cir) {
        // With the flag off, every entity falls through to its normal group.
        if (!PlagueConfig.get().stage5CountsAsUndead) {
            return;
        }
        if ((Object) this instanceof class_1657 player
                && InfectionApi.getStage(player) >= 5) {
            cir.setReturnValue(class_1310.field_6289);
        }
    }

    /**
     * Past the hunger threshold, the player cannot be given the Hunger effect.
     */
    @Inject(method = "canHaveStatusEffect", at = @At("HEAD"), cancellable = true)
    private void zp$noMoreHunger(class_1293 effect, CallbackInfoReturnable<Boolean> cir) {
        if (effect.method_5579() != class_1294.field_5903) {
            return;
        }
        // Rejecting here stops the effect from being applied at all; a threshold of 0 or below
        // would also cover uninfected players at stage 0.
        if ((Object) this instanceof class_1657 player
                && InfectionApi.getStage(player) >= PlagueConfig.get().hungerImmuneAtStage) {
            cir.setReturnValue(false);
        }
    }
}
