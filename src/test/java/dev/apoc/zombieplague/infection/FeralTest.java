/*
 * Covers a stage-5 player at zero food with the feral gamerule on: after one tick they are in
 * field_9219 mode viewing a FeralZombieEntity named after them, with their items moved onto it,
 * and the client shows the feral state. Holding sprint on the client for feralRespawnHoldTicks
 * wakes them cured and fed at their spawn point, even in another world, and killing the body drops
 * the stored items and returns the camera. starving is the shared setup, static so one test can
 * run it on a second game. The two config fields the tests change are saved at construction and
 * put back by restore, which also releases every key and disconnects the client.
 */
package dev.apoc.zombieplague.infection;

import static org.junit.jupiter.api.Assertions.*;

import dev.apoc.zombieplague.client.FeralClient;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.entity.FeralZombieEntity;
import net.minecraft.*;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A starving turned player goes feral and holds sprint to wake up cured; the client's feral state and hold. */
class FeralTest {
    final IntegratedGame game = new IntegratedGame("Player");
    final PlagueConfig cfg = PlagueConfig.get();
    final boolean takes = cfg.feralTakesInventory;
    final int hold = cfg.feralRespawnHoldTicks;

    @AfterEach
    void restore() {
        cfg.feralTakesInventory = takes;
        cfg.feralRespawnHoldTicks = hold;
        class_304.releaseAll();
        game.client.disconnect();
    }

    /** A stage-5 player holding a helmet and bread, with the feral rule as given, at this food level, one tick on. */
    static IntegratedGame starving(IntegratedGame game, boolean rule, int food) {
        game.command("/gamerule zombiePlagueFeralOnStarve " + rule);
        game.command("/plague stage 5");
        class_3222 p = game.player();
        p.method_5673(class_1304.field_6169, new class_1799(class_1802.IRON_HELMET));
        p.method_31548().method_7394(new class_1799(class_1802.BREAD, 5));
        p.method_7344().method_7580(food);
        game.tick();
        return game;
    }

    void holdSprint(int ticks) {
        game.client.pressKey("key.sprint");
        game.tick(ticks);
    }

    @Test
    void starvingTurnedPlayerGoesFeralAndWakesUpCuredByHoldingSprint() {
        starving(game, true, 0);
        class_3222 p = game.player();
        class_3218 world = p.getServerWorld();
        // Spawn at block 40, -30 facing 90; the wake checks expect 40.5 and -29.5, the middle of
        // that block.
        world.setSpawnPos(new class_2338(40, 64, -30), 90f);
        assertEquals(class_1934.field_9219, p.field_13974.method_14257());
        FeralZombieEntity body = assertInstanceOf(FeralZombieEntity.class, p.method_14242());
        // The camera's body is the same object the world finds under its UUID.
        assertSame(body, world.method_14190(body.method_5667()));
        assertEquals("Player", body.method_5477().getString());
        assertTrue(body.method_5947());
        // The player's inventory is emptied and the helmet now sits on the body.
        assertTrue(p.method_31548().isEmpty());
        assertEquals(class_1802.IRON_HELMET, body.method_6118(class_1304.field_6169).method_7909());
        // The change plays field_15168 at pitch 0.6 and sends the feral line.
        assertTrue(world.sounds.stream().anyMatch(s -> s.sound() == class_3417.field_15168 && s.pitch() == 0.6f));
        assertTrue(p.messages.contains("Starved and mindless, you have gone feral."));
        // One more tick lets the client learn it is feral.
        game.tick();
        assertTrue(FeralClient.isFeral());
        // something flips them to survival: the next tick puts them back in spectator on the body
        p.method_7336(class_1934.field_9215);
        game.tick();
        assertEquals(class_1934.field_9219, p.field_13974.method_14257());
        assertSame(body, p.method_14242());

        // With a hold of 3, fire 5, health 3 and a 600-tick field_5911 are set so the wake's reset
        // of each can be checked.
        cfg.feralRespawnHoldTicks = 3;
        p.method_5639(5);
        p.method_6033(3);
        p.method_6092(new class_1293(class_1294.field_5911, 600));
        // Two held ticks and a release: the client's count falls back to 0, so the hold must be
        // unbroken.
        holdSprint(2);
        game.client.releaseKey("key.sprint");
        game.tick();
        assertEquals(0, FeralClient.getHeldTicks());
        // Two held ticks aren't enough; three more are, after which the player is in field_9215
        // mode viewing themselves.
        holdSprint(2);
        assertTrue(FeralClient.isFeral());
        holdSprint(3);
        assertEquals(class_1934.field_9215, p.field_13974.method_14257());
        assertSame(p, p.method_14242());
        assertEquals(0, InfectionApi.getStage(p));
        // Waking restores full health, food 20, no effects and no fire, and puts the player at the
        // spawn block's middle with the spawn's facing, on server and client alike.
        assertEquals(p.method_6063(), p.method_6032());
        assertEquals(20, p.method_7344().method_7586());
        assertTrue(p.getStatusEffects().isEmpty());
        assertFalse(p.isOnFire());
        assertEquals(40.5, p.method_23317());
        assertEquals(-29.5, game.client.field_1724.method_23321());
        assertEquals(90f, p.method_36454());
        assertFalse(FeralClient.isFeral());
        // The wake line is sent once, and waking leaves the body in the world.
        assertEquals(1, p.messages.stream().filter("You wake up, cured and human again."::equals).count());
        assertTrue(body.method_5805());
    }

    @Test
    void staysHumanWithRuleOffOrFoodLeft() {
        // Two separate games: rule off at food 0, and rule on with 1 food left; after 5 ticks
        // neither player has changed mode, lost items or produced a body within 50 blocks.
        for (IntegratedGame g : new IntegratedGame[] {starving(game, false, 0), starving(new IntegratedGame("Player"), true, 1)}) {
            g.tick(5);
            class_3222 p = g.player();
            assertEquals(class_1934.field_9215, p.field_13974.method_14257());
            assertSame(p, p.method_14242());
            assertFalse(p.method_31548().isEmpty());
            assertTrue(p.getServerWorld().method_8390(FeralZombieEntity.class, p.method_5829().method_1014(50), e -> true).isEmpty());
        }
    }

    @Test
    void bodyKilledDropsStoredInventoryOnceAndCameraReturns() {
        starving(game, true, 0);
        class_3222 p = game.player();
        class_3218 world = p.getServerWorld();
        FeralZombieEntity body = (FeralZombieEntity) p.method_14242();
        // After a hit of 1000 and one tick, exactly two item entities lie within 2 blocks, as many
        // as the stacks starving gave, and the camera is back on the player, who stays in
        // field_9219 mode.
        body.method_5643(world.getDamageSources().generic(), 1000);
        game.tick();
        assertEquals(2, world.method_8390(class_1542.class, body.method_5829().method_1014(2), e -> true).size());
        assertSame(p, p.method_14242());
        assertTrue(p.messages.contains("Your feral body has fallen."));
        assertEquals(class_1934.field_9219, p.field_13974.method_14257());
        // woken up at their spawn point in the other world
        p.setSpawnPoint(class_1937.NETHER, new class_2338(7, 70, 9), 45f, true);
        // A hold of 0 wakes on the first held ticks; the player is fetched again after the move,
        // and spawn block 7, 9 becomes 7.5, 9.5.
        cfg.feralRespawnHoldTicks = 0;
        holdSprint(2);
        p = game.player();
        assertEquals(class_1937.NETHER, p.method_37908().method_27983());
        assertEquals(7.5, p.method_23317());
        assertEquals(9.5, game.client.field_1724.method_23321());
        assertEquals(45f, p.method_36454());
        assertEquals(class_1937.NETHER, game.client.field_1687.method_27983());
        assertEquals(class_1934.field_9215, p.field_13974.method_14257());
    }

    @Test
    void bodyOnlyMarkedKeepsInventoryWithThePlayer() {
        // With feralTakesInventory off a named body is still made, but the helmet stays on the
        // player, the body's slot is empty, and killing it drops nothing.
        cfg.feralTakesInventory = false;
        starving(game, true, 0);
        class_3222 p = game.player();
        FeralZombieEntity body = (FeralZombieEntity) p.method_14242();
        assertEquals("Player", body.method_5477().getString());
        assertTrue(body.method_5947());
        assertEquals(class_1802.IRON_HELMET, p.method_6118(class_1304.field_6169).method_7909());
        assertTrue(body.method_6118(class_1304.field_6169).method_7960());
        body.method_5643(p.getServerWorld().getDamageSources().generic(), 1000);
        game.tick();
        assertTrue(p.getServerWorld().method_8390(class_1542.class, body.method_5829().method_1014(2), e -> true).isEmpty());
    }
}
