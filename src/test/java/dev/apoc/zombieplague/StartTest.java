package dev.apoc.zombieplague;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.apoc.zombieplague.effect.ModEffects;
import dev.apoc.zombieplague.entity.ModEntities;
import dev.apoc.zombieplague.infection.InfectedPlayer;
import dev.apoc.zombieplague.item.ModItems;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.Test;

/** The start loads the mod through the launcher, applies its mixins and runs both entrypoints. */
class StartTest {
    @Test
    void startLoadsModAppliesMixinsAndRegistersContent() {
        IntegratedGame game = new IntegratedGame("Player");

        // "main" ran: effects, entities and items are registered under the mod's namespace.
        assertNotNull(class_7923.field_41174.method_10223(new class_2960("zombieplague", "zombified")));
        // Effects are fetched by id and must exist. Entities and items below are checked by id in
        // their registries.
        assertNotNull(class_7923.field_41174.method_10223(new class_2960("zombieplague", "inoculated")));
        for (String id : List.of("runner_zombie", "brute_zombie", "screamer_zombie", "bloated_zombie", "feral_zombie", "corpse")) {
            assertTrue(class_7923.field_41177.method_10250(new class_2960("zombieplague", id)), id);
        }
        for (String id : List.of("zombie_virus_vial", "runner_zombie_spawn_egg", "brute_zombie_spawn_egg",
                "screamer_zombie_spawn_egg", "bloated_zombie_spawn_egg")) {
            assertTrue(class_7923.field_41178.method_10250(new class_2960("zombieplague", id)), id);
        }
        // The item registered under the id is the same instance that ModItems holds.
        assertEquals(ModItems.VIRUS_VIAL, class_7923.field_41178.method_10223(new class_2960("zombieplague", "zombie_virus_vial")));
        assertNotNull(ModEffects.ZOMBIFIED);

        // "client" ran: the renderers are registered.
        assertNotNull(EntityRendererRegistry.get(ModEntities.CORPSE));

        // The player mixin is applied: a joined player is an InfectedPlayer, not infected.
        InfectedPlayer player = (InfectedPlayer) game.player();
        // -1 infection ticks means not infected, so a freshly joined player starts clean.
        assertEquals(-1, player.zp$getInfectionTicks());
    }
}
