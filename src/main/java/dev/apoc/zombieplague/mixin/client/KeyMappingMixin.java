/*
 * Makes every key mapping that GunBlockClient.suppresses selects read as not pressed. Both isDown
 * and consumeClick return false from their head and never reach the normal code.
 * GunBlockClient.notifyBlocked is called only when the key was actually held, or had a positive
 * f_90818_ count, so idle polling does not notify.
 */
package dev.apoc.zombieplague.mixin.client;

import dev.apoc.zombieplague.client.GunBlockClient;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KeyMapping.class)
public abstract class KeyMappingMixin {
    @Shadow boolean f_90817_;
    @Shadow private int f_90818_;

    @Inject(method = "isDown", at = @At("HEAD"), cancellable = true)
    private void zp$blockGunHold(CallbackInfoReturnable<Boolean> cir) {
        if (!GunBlockClient.suppresses((KeyMapping) (Object) this)) {
            return;
        }
        if (this.f_90817_) {
            GunBlockClient.notifyBlocked();
        }
        cir.setReturnValue(false);
    }

    @Inject(method = "consumeClick", at = @At("HEAD"), cancellable = true)
    private void zp$blockGunClick(CallbackInfoReturnable<Boolean> cir) {
        if (!GunBlockClient.suppresses((KeyMapping) (Object) this)) {
            return;
        }
        if (this.f_90818_ > 0) {
            GunBlockClient.notifyBlocked();
        }
        // Zeroing the count means presses built up while blocked cannot be consumed later, once
        // suppression ends.
        this.f_90818_ = 0;
        cir.setReturnValue(false);
    }
}
