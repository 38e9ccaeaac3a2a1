package dev.apoc.zombieplague.item;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.effect.ModEffects;
import dev.apoc.zombieplague.infection.InfectionApi;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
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
 * The Virus Vial: a drinkable item whose effect depends on the player's infection stage.
 *
 * <ul>
 *   <li><b>Not infected:</b> grants inoculation for the configured time.</li>
 *   <li><b>Infected before the configured cure limit:</b> cures the infection completely and
 *       grants the same inoculation.</li>
 *   <li><b>Infected past the cure limit:</b> does not cure; the player is told it is too late.</li>
 * </ul>
 */
public class VirusVialItem extends class_1792 {

    /**
     * The stack size is set by the caller through the settings; ModItems allows up to eight vials
     * per stack.
     */
    public VirusVialItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Infection state changes only on the server; on the client the vial is only consumed and
        // the bottle handed back.
        if (!world.field_9236 && user instanceof class_1657 player) {
            PlagueConfig cfg = PlagueConfig.get();
            int stage = InfectionApi.getStage(player);

            // A stage of zero or less means not infected, so neither the cure nor the too-late
            // message applies.
            if (stage > 0 && stage < cfg.vialCureFailsAtStage) {
                // The cure: only works early enough on.
                InfectionApi.cure(player);
                player.method_7353(class_2561.method_43471("message.zombieplague.cured")
                        .method_27692(class_124.field_1060), true);
            } else if (stage >= cfg.vialCureFailsAtStage) {
                // With the cure limit at 3, a stage 3 or higher player gets this message and keeps
                // the infection.
                player.method_7353(class_2561.method_43471("message.zombieplague.too_late")
                        .method_27692(class_124.field_1079), true);
            }

            // Only players who are not (or no longer) infected are inoculated.
            if (InfectionApi.getStage(player) <= 0) {
                // The stage is read again after the cure, so a player cured just above is
                // inoculated too.
                player.method_6092(ModEffects.inoculatedInstance(cfg.vialImmunityTicks));
                // The duration is shown in minutes: 1200 ticks is one minute at 20 ticks per
                // second, so 36000 ticks shows as 30.
                player.method_7353(class_2561.method_43469("message.zombieplague.inoculated",
                                cfg.vialImmunityTicks / 1200)
                        .method_27692(class_124.field_1075), true);
            }
        }

        // Consume the vial and hand back the empty bottle.
        if (user instanceof class_1657 player) {
            // Players in creative mode keep the vial.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
            // When the last vial is used, the bottle replaces the stack in hand; otherwise it goes
            // to the inventory.
            if (stack.method_7960()) {
                return new class_1799(class_1802.field_8469);
            }
            player.method_31548().method_7394(new class_1799(class_1802.field_8469));
        }
        return stack;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // 32 ticks is the same drinking time as a potion.
        return 32; // Drinking time in ticks.
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // The use action decides the animation and sound while drinking.
        return class_1839.field_8946;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This starts drinking; method_7861 runs when it completes.
        return class_5328.method_29282(world, user, hand);
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip,
                            class_1836 context) {
        tooltip.add(class_2561.method_43471("item.zombieplague.zombie_virus_vial.tooltip")
                .method_27695(class_124.field_1077, class_124.field_1056));
    }
}
