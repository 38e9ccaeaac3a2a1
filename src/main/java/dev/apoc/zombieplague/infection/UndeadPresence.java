/*
 * Called from InfectionTicker for every non-feral server player. Once the stage reaches
 * fearedAtStage, and outside the two game modes isImmune checks, it scans villagers within 16
 * blocks and iron golems within 20. Villagers that see the player store them in a brain memory;
 * idle golems that see the player target them.
 */
package dev.apoc.zombieplague.infection;

import dev.apoc.zombieplague.config.PlagueConfig;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_1646;
import net.minecraft.class_3222;
import net.minecraft.class_4140;

/**
 * Plague presence: once a player reaches the configured stage, nearby villagers that can
 * see them flee and iron golems turn hostile. Checked every half second per player.
 */
public final class UndeadPresence {
    private UndeadPresence() {}

    public static void tick(class_3222 sp) {
        if (sp.field_6012 % 10 != 0) return;
        PlagueConfig cfg = PlagueConfig.get();
        // Uses the two mode checks from isImmune but not inoculation, so an inoculated player at a
        // feared stage still causes this.
        if (InfectionApi.getStage(sp) < cfg.fearedAtStage) return;
        if (sp.method_7337() || sp.method_7325()) return;
        scareVillagers(sp);
        provokeGolems(sp);
    }

    private static void scareVillagers(class_3222 sp) {
        List<class_1646> villagers = sp.method_37908().method_8390(
                class_1646.class, sp.method_5829().method_1014(16.0), class_1309::method_5805);
        for (class_1646 villager : villagers) {
            if (!villager.method_6057(sp)) continue;
            // This is set again for each villager that can see the player on every check, so the
            // memory is refreshed every 10 ticks.
            villager.method_18868().method_18878(class_4140.field_18453, sp);
        }
    }

    private static void provokeGolems(class_3222 sp) {
        List<class_1439> golems = sp.method_37908().method_8390(
                class_1439.class, sp.method_5829().method_1014(20.0), class_1309::method_5805);
        for (class_1439 golem : golems) {
            class_1309 target = golem.method_5968();
            // A golem with a living target keeps it. Only golems with no target or a dead one
            // switch to the player, and only when they can see them.
            if (target != null && target.method_5805()) continue;
            if (golem.method_6057(sp)) golem.method_5980(sp);
        }
    }
}
