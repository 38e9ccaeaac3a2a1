/*
 * After a player takes damage on the server, rolls for a new infection when the source's attacker
 * is zombie-like; players already infected or immune are skipped.
 */
package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.util.ZombieUtil;

import net.minecraft.class_1282;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Damage from a zombie-like attacker can infect the player.
 */
@Mixin(class_1657.class)
public abstract class PlayerDamageMixin {

    @Inject(method = "damage", at = @At("RETURN"))
    private void zp$maybeInfect(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Only damage that was actually dealt counts.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            return;
        }

        class_1657 self = (class_1657) (Object) this;
        if (self.method_37908().field_9236) {
            return;
        }

        if (InfectionApi.isImmune(self) || InfectionApi.isInfected(self)) {
            return;
        }

        if (!ZombieUtil.isZombieLike(source.method_5529())) {
            return;
        }

        // Example: with biteInfectionChance 0.3, a roll of 0.2 calls tryInfect with the reason
        // scratched; at 0 no hit ever infects, and at 1 every qualifying hit does.
        if (self.method_6051().method_43057() < PlagueConfig.get().biteInfectionChance) {
            InfectionApi.tryInfect(self, "scratched");
        }
    }
}
