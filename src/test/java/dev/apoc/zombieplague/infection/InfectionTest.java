/*
 * Checks that infection ticks grow at a rate set by a gamerule, announce each stage, reach the
 * client and other players, stop at stage 5 and freeze when infection is switched off, and that
 * only zombie damage infects while creative players are spared. ticks reads the server-side count
 * through the InfectedPlayer interface; biteInfectionChance is saved when each test's instance is
 * built and restored after it.
 */
package dev.apoc.zombieplague.infection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.apoc.zombieplague.client.ClientInfectionState;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.net.ModPackets;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1547;
import net.minecraft.class_1642;
import net.minecraft.class_3222;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Infection progress and stages, zombie hits, and the client's stage state. */
class InfectionTest {
    private final IntegratedGame game = new IntegratedGame("Player");
    private final float chance = PlagueConfig.get().biteInfectionChance;

    @AfterEach
    void restore() {
        PlagueConfig.get().biteInfectionChance = chance;
    }

    private static int ticks(class_3222 p) {
        return ((InfectedPlayer) p).zp$getInfectionTicks();
    }

    @Test
    void infectionAdvancesThroughStagesAndSyncs() {
        class_3222 bob = game.join("Bob", 0);
        PlagueConfig cfg = PlagueConfig.get();
        // The speed rule works in hundredths: 10000 gives 100 ticks of progress per game tick, and
        // 250 later gives 2.5.
        game.command("/gamerule zombiePlagueInfectionSpeed 10000");
        game.command("/plague infect");
        class_3222 p = game.player();
        // The +1 covers the rounding down in stage2Ticks / 100, so the count is sure to reach
        // stage2Ticks.
        game.tick(cfg.stage2Ticks / 100 + 1);
        assertTrue(p.messages.contains("Stage 2 - Fever. Your arms are getting heavy."));
        assertEquals(2, ClientInfectionState.getSelfStage());
        assertTrue(((InfectedPlayer) game.client.field_1724).zp$getInfectionTicks() >= cfg.stage2Ticks, "the client's player entity");
        // The other player, Bob, must also have been sent SYNC_STAGE.
        assertTrue(ServerPlayNetworking.sentPackets(bob).stream().anyMatch(s -> s.id().equals(ModPackets.SYNC_STAGE)));
        game.tick(40);
        assertTrue(p.method_6059(class_1294.field_5911), "stage 2 symptom");
        // These ticks carry the count past stage5Ticks, yet it must sit at exactly stage5Ticks.
        game.tick(cfg.stage5Ticks / 100);
        assertEquals(cfg.stage5Ticks, ticks(p), "stage 5 is the cap");
        assertTrue(p.messages.contains("Stage 5 - Turned. You are one of them now."));
        assertTrue(p.method_37908().sounds.stream().anyMatch(s -> s.sound() == net.minecraft.class_3417.field_15168));

        game.command("/plague cure");
        game.command("/gamerule zombiePlagueInfectionSpeed 250");
        game.command("/plague infect");
        game.tick(100);
        assertTrue(ticks(p) > 200 && ticks(p) < 300, "2.5 per tick on average: " + ticks(p));
        // With the infection rule off, 50 ticks leave the count where it was.
        game.command("/gamerule zombiePlagueInfection false");
        int before = ticks(p);
        game.tick(50);
        assertEquals(before, ticks(p));

        // Disconnecting resets the client's own stage to 0.
        game.client.disconnect();
        assertEquals(0, ClientInfectionState.getSelfStage());
    }

    @Test
    void zombieHitsInfectAndImmunePlayersAreSpared() {
        // Chance 1 makes any zombie hit infect; grabbing is off so contact leads to hits, not a
        // hold.
        PlagueConfig.get().biteInfectionChance = 1f;
        game.command("/gamerule zombiePlagueGrabbing false");
        class_3222 p = game.player();
        class_1642 zombie = class_1299.field_6051.method_5883(p.method_37908());
        zombie.method_5808(p.method_23317() + 1, p.method_23318(), p.method_23321(), 0, 0);
        p.method_37908().method_8649(zombie);
        game.tick(40);
        assertTrue(p.messages.contains("You have been infected. (scratched)"));

        zombie.method_31472();
        game.tick(20);
        game.command("/plague cure");
        // The skeleton is made but never added to the world; it serves only as a damage source.
        class_1547 skeleton = class_1299.field_6137.method_5883(p.method_37908());
        p.method_5643(p.method_48923().method_48812(skeleton), 1f);
        assertFalse(InfectionApi.isInfected(p), "other attackers do not infect");
        p.method_5643(p.method_48923().method_48812(zombie), 1f);
        assertFalse(InfectionApi.isInfected(p), "a hit not taken does not infect");
        p.method_5643(p.method_48923().arrow(skeleton, zombie), 2f);
        assertTrue(InfectionApi.isInfected(p), "a projectile a zombie shot infects");

        game.command("/plague cure");
        // Creative mode blocks infection from a zombie hit, which at chance 1 would otherwise
        // infect.
        p.field_13974.changeGameMode(net.minecraft.class_1934.CREATIVE);
        p.method_5643(p.method_48923().method_48812(zombie), 3f);
        assertFalse(InfectionApi.isInfected(p), "creative is immune");
    }
}
