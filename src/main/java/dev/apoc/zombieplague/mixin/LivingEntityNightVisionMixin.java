package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.effect.ModEffects;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A Turned player can see in the dark - as any zombie can.
 *
 * <p>Night vision is reported as active for a player with the Zombified effect, without being
 * applied as a real status effect.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityNightVisionMixin {

    /**
     * A shared instance without particles or icon, used only as a return value and never applied
     * to an entity.
     */
    private static final class_1293 ZP_NIGHT_VISION =
            new class_1293(class_1294.field_5925, 999999, 0, false, false, false);

    @Inject(method = "hasStatusEffect", at = @At("HEAD"), cancellable = true)
    private void zp$seeInTheDark(class_1291 effect, CallbackInfoReturnable<Boolean> cir) {
        // Compared by identity against the registered night vision effect.
        if (effect != class_1294.field_5925) {
            return;
        }
        if (zp$isTurned()) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getStatusEffect", at = @At("HEAD"), cancellable = true)
    private void zp$seeInTheDarkInstance(class_1291 effect, CallbackInfoReturnable<class_1293> cir) {
        if (effect != class_1294.field_5925) {
            return;
        }
        if (zp$isTurned()) {
            // Other code asking for the effect instance gets this instance, because none is really
            // applied.
            cir.setReturnValue(ZP_NIGHT_VISION);
        }
    }

    private boolean zp$isTurned() {
        // The config is checked first, so a disabled option skips the effect lookup.
        if (!PlagueConfig.get().stage5NightVision) {
            return false;
        }
        // The effect may not be registered yet.
        if (ModEffects.ZOMBIFIED == null) {
            return false;
        }
        // Depends on the Zombified effect, not on the stage, so night vision ends as soon as that
        // effect is removed.
        return (Object) this instanceof class_1657 player
                && player.method_6059(ModEffects.ZOMBIFIED);
    }
}
