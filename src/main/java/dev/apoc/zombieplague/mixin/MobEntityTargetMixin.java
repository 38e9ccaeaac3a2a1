package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.util.ZombieUtil;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Zombie-like mobs pay no attention to a Turned player.
 *
 * <p>Past a configured stage, zombie-like mobs will not target the player, and other hostile
 * mobs can be set to ignore them as well. All of it is configurable; see {@link PlagueConfig}.
 */
@Mixin(class_1308.class)
public abstract class MobEntityTargetMixin {

    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void zp$ignoreTurnedPlayers(@Nullable class_1309 target, CallbackInfo ci) {
        // Null and non-player targets pass through, so clearing a target is never blocked.
        if (!(target instanceof class_1657 player)) {
            return;
        }

        PlagueConfig cfg = PlagueConfig.get();
        class_1308 self = (class_1308) (Object) this;
        int stage = InfectionApi.getStage(player);

        // A mob the player attacked may still fight back, if the config allows it.
        if (cfg.turnedCanBeRetaliatedAgainst && self.method_6065() == player) {
            // The mob's last attacker is the only exception, and only when the config turns it on.
            return;
        }

        // Zombie-like mobs use only ignoredAtStage and never fall through to the hostile-mob rule.
        if (ZombieUtil.isZombieLike(self)) {
            if (stage >= cfg.ignoredAtStage) {
                ci.cancel();
            }
            return;
        }

        // Other hostile mobs may leave the Turned alone too.
        if (cfg.hostilesIgnoreTurned && self instanceof class_1569 && stage >= cfg.fearedAtStage) {
            ci.cancel();
        }
    }
}
