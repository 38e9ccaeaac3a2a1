package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.effect.ModEffects;
import dev.apoc.zombieplague.infection.InfectionApi;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps protected effects through {@code clearStatusEffects}.
 *
 * <p>The Inoculation is copied before the effects are cleared and put back afterwards. A player
 * at stage 5 or beyond gets the Zombified effect back as well.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityClearEffectsMixin {

    /**
     * Per-entity field that carries the Inoculation from the head of the call to its return.
     */
    @Unique
    private class_1293 zp$heldInoculation;

    @Inject(method = "clearStatusEffects", at = @At("HEAD"))
    private void zp$rememberInoculation(CallbackInfoReturnable<Boolean> cir) {
        // Reset so that nothing from an earlier call is restored.
        this.zp$heldInoculation = null;

        class_1309 self = (class_1309) (Object) this;
        // The null check covers calls made before the mod's effects are registered.
        if (self.method_37908().field_9236 || ModEffects.INOCULATED == null) {
            return;
        }
        class_1293 held = self.method_6112(ModEffects.INOCULATED);
        if (held != null) {
            // A copy is kept, so the restored effect does not depend on the instance that clearing
            // removes.
            this.zp$heldInoculation = new class_1293(held);
        }
    }

    @Inject(method = "clearStatusEffects", at = @At("RETURN"))
    private void zp$restoreProtectedEffects(CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_37908().field_9236) {
            return;
        }

        if (this.zp$heldInoculation != null) {
            // The copy is restored with its remaining duration as it stood when clearing began.
            self.method_6092(this.zp$heldInoculation);
            this.zp$heldInoculation = null;
        }

        // The Zombified player is protected too.
        if (self instanceof class_1657 player
                && InfectionApi.getStage(player) >= 5) {
            // This runs even when clearing removed nothing, so a stage 5 player always ends up
            // with the effect.
            self.method_6092(ModEffects.zombifiedInstance());
        }
    }
}
