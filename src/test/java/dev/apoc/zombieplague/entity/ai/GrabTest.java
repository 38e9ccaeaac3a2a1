/*
 * Checks that zombies pin a nearby player, that a run of struggle key presses on the client frees
 * them and starts a cooldown, and that a held player is bitten after a delay and then let go. Each
 * test builds its own IntegratedGame and player, while cfg is the shared PlagueConfig instance
 * whose fields the tests overwrite; restore reloads it after every test so those edits don't carry
 * over. zombieBeside and pinned are the shared setup and probe: a test sets the grab fields first,
 * spawns one zombie, then ticks and polls pinned.
 */
package dev.apoc.zombieplague.entity.ai;

import static dev.apoc.zombieplague.entity.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.apoc.zombieplague.client.GrabClient;
import dev.apoc.zombieplague.config.PlagueConfig;
import java.util.List;
import net.minecraft.*;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Grab and bite, and the client's struggle presses. */
class GrabTest {
    private final IntegratedGame game = new IntegratedGame("Player");
    private final PlagueConfig cfg = PlagueConfig.get();
    private final class_3222 p = game.player();

    @AfterEach
    void restore() { PlagueConfig.load(); }

    /**
     * Zeroes biteInfectionChance so hits can't infect by chance, stops natural spawning so no
     * other mob joins, and places one zombie one block along x from the player.
     */
    private class_1642 zombieBeside() {
        cfg.biteInfectionChance = 0;
        game.command("/gamerule doMobSpawning false");
        p.getServerWorld().setTimeOfDay(14000);
        class_1642 z = class_1299.field_6051.method_5883(p.method_37908());
        z.method_5808(p.method_23317() + 1, p.method_23318(), p.method_23321(), 0, 0);
        p.method_37908().method_8649(z);
        return z;
    }

    /**
     * True only for a non-null field_5909 instance at level 250; the level-2 instance the freed
     * zombie receives does not count.
     */
    private boolean pinned() {
        class_1293 s = p.method_6112(class_1294.field_5909);
        return s != null && s.method_5578() == 250;
    }

    @Test
    void grabPinsAndStrugglePressesFree() {
        // Every listed type, the vanilla one and the mod's five, must carry GrabPlayerGoal among
        // its field_6201 goals.
        for (var t : List.of(class_1299.field_6051, RUNNER_ZOMBIE, BRUTE_ZOMBIE, SCREAMER_ZOMBIE, BLOATED_ZOMBIE, FERAL_ZOMBIE))
            assertTrue(((class_1308) t.method_5883(p.method_37908())).field_6201.getGoals().stream().anyMatch(g -> g.goal instanceof GrabPlayerGoal));
        // A chance of 1 makes the first tick's grab certain; the later re-grab is timed against
        // the cooldown of 20.
        cfg.grabChance = 1;
        cfg.grabCooldownTicks = 20;
        class_1642 z = zombieBeside();
        game.tick();
        assertTrue(pinned());
        assertEquals(class_243.field_1353, p.method_18798());
        assertEquals(-90f, p.method_36454(), 0.01f);
        assertTrue(GrabClient.isGrabbed());

        // Nine three-tick cycles, two held and one released, over forward, jump, left, right and
        // back; the check at the top of each cycle shows the first eight presses leave the player
        // held.
        for (String key : "forward jump left right back jump left right forward".split(" ")) {
            assertTrue(pinned()); // held two ticks, counts once
            game.client.pressKey("key." + key);
            game.tick(2);
            game.client.releaseKey("key." + key);
            game.tick();
        }
        assertFalse(pinned());
        assertFalse(GrabClient.isGrabbed());
        // The zombie started one block away on x and must now be more than 1.5 beyond the player.
        assertTrue(z.method_23317() > p.method_23317() + 1.5);
        assertEquals(2, z.method_6112(class_1294.field_5909).method_5578());
        // Freed a tick early, one tick of the 20 has passed; 18 more bring it to 19 and still
        // free, and the next tick reaches 20 and grabs again.
        game.tick(cfg.grabCooldownTicks - 2); // freed a tick before the loop ended
        assertFalse(pinned());
        game.tick();
        assertTrue(pinned());

        // Leaving the server must drop the player from GrabManager's state.
        game.server.method_3760().leave(p);
        assertFalse(GrabManager.isGrabbed(p));
    }

    @Test
    void missWaitsThenBiteRuleOffReachDeath() {
        // The first tick rolls with chance 0 and misses; raising the chance afterwards exposes the
        // wait after a miss: no grab in the next 40 ticks, one on the 41st, though
        // grabCooldownTicks is only 5.
        cfg.grabChance = 0;
        cfg.grabCooldownTicks = 5;
        class_1642 z = zombieBeside();
        game.tick();
        cfg.grabChance = 1;
        game.tick(40);
        assertFalse(pinned());
        game.tick();
        assertTrue(pinned());

        p.method_6033(20);
        // Counting from the grab tick, health holds at 20 for grabBiteDelay minus 2 ticks and the
        // bite lands on the next one, taking grabBiteDamage.
        game.tick(cfg.grabBiteDelay - 2);
        assertEquals(20f, p.method_6032());
        game.tick();
        assertEquals(20f - cfg.grabBiteDamage, p.method_6032());
        // The bite infects although zombieBeside set biteInfectionChance to 0, and it pushes the
        // player toward negative x, away from the side the zombie was placed on.
        assertTrue(p.messages.contains("You have been infected. (bitten)"));
        assertTrue(p.method_6059(class_1294.field_5916));
        assertTrue(p.method_18798().field_1352 < 0);
        // The bite also ends the hold.
        game.tick(30);
        assertFalse(pinned());

        game.command("/plague cure");
        // With the gamerule off no grab starts over 60 ticks; it is turned back on for the two
        // release cases.
        game.command("/gamerule zombiePlagueGrabbing false");
        game.tick(60);
        assertFalse(pinned(), "the rule off starts no grab");
        game.command("/gamerule zombiePlagueGrabbing true");
        // Each pass resets health, waits up to 60 ticks for a new grab, then ends it one way: end
        // 1 calls method_14363 with a position 4 less on x, end 2 applies 100 through method_5643
        // with a source built from z; one tick later the player must be free.
        for (int end = 1; end < 3; end++) {
            p.method_6033(20);
            for (int i = 0; i < 60 && !pinned(); i++) game.tick();
            assertTrue(pinned());
            if (end == 1) p.field_13987.method_14363(p.method_23317() - 4, p.method_23318(), p.method_23321(), 0, 0);
            if (end == 2) p.method_5643(z.method_48923().method_48812(z), 100);
            game.tick();
            assertFalse(pinned());
        }
    }
}
