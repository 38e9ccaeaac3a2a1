/*
 * Makes key bindings that GunBlockClient.suppresses selects read as unpressed, both for held
 * checks and for one-shot clicks. When a blocked key was really in use, it calls
 * GunBlockClient.notifyBlocked, and other keys keep vanilla behaviour.
 */
package dev.apoc.zombieplague.mixin.client;

import dev.apoc.zombieplague.client.GunBlockClient;

import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Disables specified gun keybinds
 */
@Mixin(class_304.class)
public abstract class KeyBindingMixin {

    @Shadow private boolean field_1653;
    @Shadow private int field_1661;

    /** Continuous hold — fully suppressed. */
    @Inject(method = "isPressed", at = @At("HEAD"), cancellable = true)
    private void zp$blockGunHold(CallbackInfoReturnable<Boolean> cir) {
        if (!GunBlockClient.suppresses((class_304) (Object) this)) return;
        // Notify only while the boolean state is set, so polling an idle suppressed key stays
        // silent.
        if (this.field_1653) GunBlockClient.notifyBlocked();
        cir.setReturnValue(false);
    }

    /** Tap/click — consume and report false, flashing the overlay when the key was actually pressed. */
    @Inject(method = "wasPressed", at = @At("HEAD"), cancellable = true)
    private void zp$blockGunClick(CallbackInfoReturnable<Boolean> cir) {
        if (!GunBlockClient.suppresses((class_304) (Object) this)) return;
        if (this.field_1661 > 0) GunBlockClient.notifyBlocked();
        // Zeroing the pending-press count throws the queued clicks away. Otherwise they would stay
        // queued and be reported once suppression ends.
        this.field_1661 = 0;
        cir.setReturnValue(false);
    }
}
