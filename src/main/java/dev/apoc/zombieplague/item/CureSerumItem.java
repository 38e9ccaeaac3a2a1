/*
 * Drinking the serum checks the drinker's infection stage through InfectionApi against
 * PlagueConfig's vialCureFailsAtStage threshold, then cures them, or warns and applies an effect,
 * or does nothing. Right-clicking starts a timed use, and when it completes one serum is consumed
 * and a glass bottle handed back.
 */
package dev.apoc.zombieplague.item;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5328;

/**
 * Cure serum: drinking it while infected, before the configured stage, cures the infection.
 * From that stage on it only shows a warning and applies a status effect.
 */
public class CureSerumItem extends class_1792 {

    public CureSerumItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Curing, messages and the effect happen only on the server world, not on the client copy.
        if (!world.field_9236 && user instanceof class_1657 player) {
            int stage = InfectionApi.getStage(player);
            // With a threshold of 3, stages 1 and 2 cure and stage 3 or higher gets the warning;
            // with a positive threshold, stage 0 (not infected) takes neither branch.
            if (stage > 0 && stage < PlagueConfig.get().vialCureFailsAtStage) {
                InfectionApi.cure(player);
                player.method_7353(class_2561.method_43471("message.zombieplague.cured")
                        .method_27692(class_124.field_1060), true);
            } else if (stage >= PlagueConfig.get().vialCureFailsAtStage) {
                player.method_7353(class_2561.method_43471("message.zombieplague.too_late")
                        .method_27692(class_124.field_1079), true);
                // Duration 100 ticks, amplifier 1.
                player.method_6092(new class_1293(class_1294.field_5899, 100, 1));
            }
        }
        if (user instanceof class_1657 player) {
            // Creative players keep the serum but still receive a bottle.
            if (!player.method_31549().field_7477) stack.method_7934(1);
            // When the last serum is used, the bottle replaces the held stack instead of going
            // into the inventory.
            if (stack.method_7960()) return new class_1799(class_1802.field_8469);
            // hand back the empty bottle
            player.method_31548().method_7394(new class_1799(class_1802.field_8469));
        }
        return stack;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // The use lasts 40 ticks before the finishing logic runs.
        return 40;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Starts using the held item so the finishing method fires once the use time ends.
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43471("item.zombieplague.cure_serum.tooltip")
                .method_27695(class_124.field_1075, class_124.field_1056));
    }
}
