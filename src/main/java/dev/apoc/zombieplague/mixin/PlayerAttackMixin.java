package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A Turned player spreads the plague with their teeth - if the config allows it.
 *
 * <p>Only what the Turned player actually hits is affected, with a coin flip on it: players may
 * be infected, villagers may become zombie villagers.
 */
@Mixin(class_1657.class)
public abstract class PlayerAttackMixin {

    /**
     * Runs at the end of the attack, after the vanilla hit has been handled.
     */
    @Inject(method = "attack", at = @At("TAIL"))
    private void zp$spreadInfection(class_1297 target, CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        if (self.method_37908().field_9236) {
            return;
        }
        if (!PlagueConfig.get().stage5CanInfectOthers) {
            return;
        }
        // Only stage 5 and above spreads the plague.
        if (InfectionApi.getStage(self) < 5) {
            return;
        }

        if (target instanceof class_1657 victim) {
            // Inoculated players, and the already-infected, are left alone.
            if (InfectionApi.isImmune(victim) || InfectionApi.isInfected(victim)) {
                return;
            }
            // A 50% chance for each hit, separate from the config's bite chance.
            if (self.method_6051().method_43057() < 0.5F) {
                InfectionApi.tryInfect(victim, "bitten by the turned");
            }
        } else if (target instanceof class_1646 villager
                && self.method_37908() instanceof class_3218 serverWorld
                && self.method_6051().method_43057() < 0.5F) {
            // The boolean false means the villager's equipment is not kept; a null result means
            // the conversion did not happen, so nothing more is done.
            class_1641 converted = villager.method_29243(class_1299.field_6054, false);
            if (converted != null) {
                // Sets up the new zombie villager with the local difficulty, like a zombie
                // conversion.
                converted.method_5943(serverWorld, serverWorld.method_8404(converted.method_24515()),
                        class_3730.field_16468, null, null);
                // The villager data is carried over so the profession shows on the zombie
                // villager.
                converted.method_7195(villager.method_7231());
                serverWorld.method_8396(null, converted.method_24515(), class_3417.field_14986,
                        class_3419.field_15251, 1.0F, 1.0F);
            }
        }
    }
}
