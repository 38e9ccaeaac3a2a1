package dev.apoc.zombieplague.mixin.client;

import dev.apoc.zombieplague.client.GrabClient;

import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Locks local movement input while this player is grabbed.
 */
@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {

    @Shadow public class_744 field_3913;

    @Inject(method = "tickMovement", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/input/Input;tick(ZF)V", shift = At.Shift.AFTER))
    private void zp$lockInputWhileGrabbed(CallbackInfo ci) {
        // With no input object there is nothing to clear, so the null check avoids a crash.
        if (!GrabClient.isGrabbed() || field_3913 == null) return;
        // Injected right after the input reads the keys so the zeroed input is what the rest of
        // this tick's movement code reads.
        field_3913.field_3905 = 0f;
        field_3913.field_3907 = 0f;
        field_3913.field_3910 = false;
        field_3913.field_3909 = false;
        field_3913.field_3908 = false;
        field_3913.field_3906 = false;
        field_3913.field_3904 = false;
        field_3913.field_3903 = false;
    }
}
