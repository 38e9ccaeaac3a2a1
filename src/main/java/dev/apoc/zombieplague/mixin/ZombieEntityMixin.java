/*
 * Adds a GrabPlayerGoal to each zombie's goal selector once the zombie's own custom goals have
 * been set up, so grabbing competes with the usual zombie behaviour.
 */
package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.entity.ai.GrabPlayerGoal;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Gives every zombie the ability to grab a player. */
@Mixin(class_1642.class)
public abstract class ZombieEntityMixin extends class_1588 {

    protected ZombieEntityMixin(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "initCustomGoals", at = @At("TAIL"))
    private void zp$addGrabGoal(CallbackInfo ci) {
        // Registered at priority 1 in the selector held in field_6201. Injecting at TAIL means the
        // goals that initCustomGoals adds already exist.
        this.field_6201.method_6277(1, new GrabPlayerGoal((class_1642) (Object) this));
    }
}
