/*
 * Checks that a stage-5 player, with devourLiveMobs and the devour gamerule on, can use a villager
 * to pull it close, hold it and bite it, that a held use key on the client keeps biting and
 * holding, and that a lower stage, an unlisted mob or distance refuses or ends the hold. Settings
 * come from JSON written to zombieplague.json and applied with /plague reload; restore writes an
 * empty file and reloads after each test so the next one doesn't inherit devourLiveMobs or
 * extraDevourable.
 */
package dev.apoc.zombieplague.infection;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Devouring, and the client's devour requests. */
class DevourTest {
    private final IntegratedGame game = new IntegratedGame("Player");
    private final class_3222 p = game.player();
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("zombieplague.json");

    @AfterEach
    void restore() throws Exception { config(""); }

    private void config(String json) throws Exception {
        Files.writeString(file, json);
        game.command("/plague reload");
    }

    private class_1308 spawn(class_1299<? extends class_1308> type, double dz) {
        class_1308 e = type.method_5883(p.method_37908());
        e.method_5808(p.method_23317(), p.method_23318(), p.method_23321() + dz, 0, 0);
        p.method_37908().method_8649(e);
        return e;
    }

    /**
     * Interacts through the server; the tests expect field_5812 when a devour starts and
     * field_5811 when it is refused.
     */
    private class_1269 use(class_1297 e) { return p.field_13974.interactEntity(e, class_1268.field_5808); }

    /**
     * Checks only that field_5909 is present, at any level.
     */
    private static boolean pinned(class_1309 e) { return e.method_6059(class_1294.field_5909); }

    /**
     * Config, gamerule, spawning, stage and time are all set before any use, since the first use
     * is judged on them.
     */
    private void turned(int stage) throws Exception {
        config("{\"devourLiveMobs\": true}");
        game.command("/gamerule doMobSpawning false");
        game.command("/gamerule zombiePlagueDevourLiving true");
        game.command("/plague stage " + stage);
        p.getServerWorld().setTimeOfDay(14000);
    }

    @Test
    void gripBitesAndHeldUseRefreshes() throws Exception {
        turned(5);
        // Health 10 and food 10 make the bite's effect readable: player +2 health and +1 food,
        // villager -2 health.
        p.method_6033(10);
        p.method_7344().method_7580(10);
        var v = spawn(class_1299.field_6077, 2);
        assertEquals(class_1269.field_5812, use(v));
        game.tick();
        // After one tick the villager is pulled to 1.1 blocks on z, faces 180, is tagged, and
        // carries field_5909 at 250 and field_5911 at 3.
        assertEquals(p.method_23321() + 1.1, v.method_23321(), 1e-6);
        assertEquals(180f, v.method_36454());
        assertEquals(250, v.method_6112(class_1294.field_5909).method_5578());
        assertEquals(3, v.method_6112(class_1294.field_5911).method_5578());
        assertTrue(v.method_5752().contains(DevourManager.DEVOURED_TAG));
        assertEquals(18f, v.method_6032());
        assertEquals(12f, p.method_6032());
        assertEquals(11, p.method_7344().method_7586());
        // The grip lasts 9 more ticks and ends on the 10th, taking field_5911 with it.
        game.tick(9);
        assertTrue(pinned(v));
        game.tick();
        assertFalse(pinned(v) || v.method_6059(class_1294.field_5911));

        // Holding use on the villager bites after 6 ticks and again 10 later, 2 each, and the grip
        // holds through 30 further ticks; 15 ticks after release it is gone.
        game.client.setCrosshairTarget(v);
        game.client.pressKey("key.use");
        game.tick(6);
        assertEquals(16f, v.method_6032());
        game.tick(10);
        assertEquals(14f, v.method_6032());
        game.tick(30);
        assertTrue(pinned(v));
        game.client.releaseKey("key.use");
        game.tick(15);
        assertFalse(pinned(v));
    }

    @Test
    void lowStageWrongTargetReloadDistance() throws Exception {
        // At stage 4 the villager is refused; at stage 5 a pig is refused until extraDevourable
        // lists it.
        turned(4);
        var v = spawn(class_1299.field_6077, 2);
        var pig = spawn(class_1299.PIG, -2);
        assertEquals(class_1269.field_5811, use(v));
        game.command("/plague stage 5");
        assertEquals(class_1269.field_5811, use(pig));
        game.tick();
        assertFalse(pinned(v) || pinned(pig));

        config("{\"devourLiveMobs\": true, \"extraDevourable\": [\"minecraft:pig\"]}");
        assertEquals(class_1269.field_5812, use(pig));
        game.tick();
        assertTrue(pinned(pig));
        // Calling method_14363 with a position 6 back on z ends the pig's hold on the next tick.
        p.field_13987.method_14363(p.method_23317(), p.method_23318(), p.method_23321() - 6, 0, 0);
        game.tick();
        assertFalse(pinned(pig));
    }
}
