/*
 * Hooks the eat-food method at its head on the server, so that eating certain items changes a
 * player's infection. The hook returns early for the client, non-players and immune players, then
 * dispatches on the item: the first item starts or worsens the infection, the two apple items try
 * a full cure against their own configured stage limits, and the last eases progress.
 */
package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Some foods affect the infection.
 *
 * <p>Rotten Flesh, the two Golden Apples and the Golden Carrot behave differently depending
 * on the stage. Their normal food effects still apply.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityEatMixin {

    /**
     * At the head, the infection change happens before the game's own eating logic, which nothing
     * here cancels, so normal food effects still follow.
     */
    @Inject(method = "eatFood", at = @At("HEAD"))
    private void zp$foodAffectsInfection(class_1937 world, class_1799 stack, CallbackInfoReturnable<class_1799> cir) {
        if (world.field_9236) {
            return;
        }

        // Non-player eaters are ignored, and the bound player is passed to every helper.
        if (!((Object) this instanceof class_1657 player)) {
            return;
        }

        // Inoculated players are unaffected.
        if (InfectionApi.isImmune(player)) {
            return;
        }

        // Only the first matching item acts; any other food leaves the infection untouched.
        if (stack.method_31574(class_1802.field_8511)) {
            zp$rottenFlesh(world, player);
        } else if (stack.method_31574(class_1802.field_8463)) {
            zp$goldenCure(player, PlagueConfig.get().goldenAppleCureFailsAtStage);
        } else if (stack.method_31574(class_1802.field_8367)) {
            zp$goldenCure(player, PlagueConfig.get().enchantedAppleCureFailsAtStage);
        } else if (stack.method_31574(class_1802.field_8071)) {
            zp$goldenCarrot(player);
        }
    }

    private void zp$rottenFlesh(class_1937 world, class_1657 player) {
        PlagueConfig cfg = PlagueConfig.get();
        int stage = InfectionApi.getStage(player);

        // At stage 0 a single roll decides: with rottenFleshStartChance 0.25, a roll of 0.1 calls
        // tryInfect and 0.3 does nothing, and either way no progress is added.
        if (stage == 0) {
            // Rotten Flesh only sometimes starts an infection.
            if (player.method_6051().method_43057() < cfg.rottenFleshStartChance) {
                InfectionApi.tryInfect(player, "rotten flesh");
            }
            return;
        }

        // Someone who is already infected and eats more rotten flesh gets sicker.
        InfectionApi.addProgress(player, cfg.rottenFleshTicks, "rotten flesh");

        // The stage was read before addProgress, so the heal depends on the stage the player had
        // when eating, not on one reached through the progress just added.
        if (stage >= 5) {
            // At stage 5 it heals instead - four points.
            player.method_6025(4.0F);
            world.method_8396(null, player.method_24515(), class_3417.field_15174,
                    class_3419.field_15248, 0.5F, 0.8F);
        }
    }

    private void zp$goldenCure(class_1657 player, int failsAtStage) {
        int stage = InfectionApi.getStage(player);
        if (stage <= 0) {
            return; // Already fine - the food simply does what food does.
        }

        if (stage >= failsAtStage) {
            player.method_7353(class_2561.method_43471("message.zombieplague.too_late")
                    .method_27692(class_124.field_1079), true);
            return;
        }

        InfectionApi.cure(player);
        player.method_7353(class_2561.method_43471("message.zombieplague.cured")
                .method_27692(class_124.field_1060), true);
    }

    private void zp$goldenCarrot(class_1657 player) {
        PlagueConfig cfg = PlagueConfig.get();
        int stage = InfectionApi.getStage(player);

        if (stage <= 0) {
            return;
        }

        if (stage >= cfg.goldenCarrotFailsAtStage) {
            player.method_7353(class_2561.method_43471("message.zombieplague.too_late")
                    .method_27692(class_124.field_1079), true);
            return;
        }

        // The eased message appears only when reduceProgress reports a change, and it shows the
        // reduction in seconds, so 600 ticks displays as 30.
        if (InfectionApi.reduceProgress(player, cfg.goldenCarrotReductionTicks)) {
            player.method_7353(class_2561.method_43469("message.zombieplague.eased",
                            cfg.goldenCarrotReductionTicks / 20)
                    .method_27692(class_124.field_1054), true);
        }
    }
}
