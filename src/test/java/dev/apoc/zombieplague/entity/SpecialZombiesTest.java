/*
 * Checks the special zombie types: their spawn eggs and attributes, their spawn-list entries, the
 * screamer's rally, the bloated zombie's gas cloud, and the only-zombies spawn rule. Every test
 * starts with special zombies on, natural mob spawning off and time set to 13000, so only mobs
 * placed by the test exist until the last test turns spawning back on. egg places a mob standing
 * at the given position, shrieks counts one recorded sound, and load adds a phantom built from NBT
 * and reports whether it was removed at once. The shared config is mutated directly or through
 * config, which rewrites the file and reloads it, and an empty file is reloaded after each test.
 */
package dev.apoc.zombieplague.entity;

import static dev.apoc.zombieplague.entity.ModEntities.*;
import static dev.apoc.zombieplague.item.ModItems.*;
import static net.minecraft.class_1299.*;
import static net.minecraft.class_3730.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;
import java.nio.file.Files;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Special zombies, the bloated zombie's gas, and the only-zombies rule. */
class SpecialZombiesTest {
    final IntegratedGame game = new IntegratedGame("Player");
    final class_3218 w = game.server.method_30002();
    final class_3222 p = game.player();
    final PlagueConfig cfg = PlagueConfig.get();

    {
        game.command("/gamerule zombiePlagueSpecialZombies true");
        game.command("/gamerule doMobSpawning false");
        w.setTimeOfDay(13000);
    }

    @AfterEach
    void config() throws Exception {
        config("");
    }

    void config(String json) throws Exception {
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("zombieplague.json"), json);
        game.command("/plague reload");
    }

    class_1308 egg(class_1792 egg, int x, int y, int z) {
        // The egg is used on the block one below, so the mob ends up standing at (x, y, z).
        return (class_1308) ((class_1826) egg).useOnBlock(w, p, new class_1799(egg), new class_2338(x, y - 1, z));
    }

    class_2338 pos(int x, int z) {
        return new class_2338(x, 64, z);
    }

    long shrieks() {
        return w.sounds.stream().filter(s -> s.sound() == class_3417.field_14733).count();
    }

    boolean load(String nbt) throws Exception {
        // Extra NBT tags are appended after the id, e.g. ",CustomName:\"B\"".
        var e = method_5892(class_2522.method_10718("{id:\"phantom\"" + nbt + "}"), w).get();
        w.method_8649(e);
        return e.method_31481();
    }

    @Test
    void variantsEggsAndNaturalSpawns() {
        class_7706.updateDisplayContext();
        var eggs = List.of(RUNNER_EGG, BRUTE_EGG, SCREAMER_EGG, BLOATED_EGG);
        // After refreshing the creative tab display, that tab holds exactly the four eggs in this
        // order.
        assertEquals(eggs, class_7923.ITEM_GROUP.method_10223(class_7706.field_40205.method_29177()).getDisplayStacks()
                .stream().map(class_1799::method_7909).toList());
        var types = List.of(RUNNER_ZOMBIE, BRUTE_ZOMBIE, SCREAMER_ZOMBIE, BLOATED_ZOMBIE, FERAL_ZOMBIE);
        // Rows follow `types` and columns follow `attrs`. For example, the brute row is 44, .19,
        // 8, 6.
        double[][] stats = {{14, .37, 3, 0}, {44, .19, 8, 6}, {18, .26, 2, 2}, {26, .2, 3, 2}, {24, .25, 4, 2}};
        class_1320[] attrs = {class_5134.field_23716, class_5134.field_23719, class_5134.field_23721, class_5134.field_23724};
        for (int i = 0; i < 5; i++) {
            // The feral zombie has no egg in this list, so it is created directly.
            class_1308 mob = i < 4 ? egg(eggs.get(i), 5 * i, 64, 9) : (class_1308) types.get(i).method_5883(w);
            assertSame(types.get(i), mob.method_5864());
            for (int a = 0; a < 4; a++) assertEquals(stats[i][a], mob.getAttributeValue(attrs[a]), 1e-9);
        }
        var list = w.monsterSpawnList();
        // Each variant's entry uses its configured weight, a minimum group of 1 and maximums of 3,
        // 1, 1, 2. It is present only when spawnCustomVariants is set, and the plain zombie entry
        // appears twice when boostZombieSpawns is set.
        int[] weight = {cfg.runnerSpawnWeight, cfg.bruteSpawnWeight, cfg.screamerSpawnWeight, cfg.bloatedSpawnWeight}, max = {3, 1, 1, 2};
        for (int i = 0; i < 4; i++)
            assertEquals(cfg.spawnCustomVariants, list.contains(new class_3218.SpawnEntry(types.get(i), weight[i], 1, max[i])));
        assertEquals(cfg.boostZombieSpawns ? 2 : 1, list.stream().filter(e -> e.type() == field_6051).count());
        game.command("/gamerule zombiePlagueSpecialZombies false");
        // With the rule off, a runner egg yields a removed runner and a field_6051 zombie at the
        // same position.
        class_1308 runner = egg(RUNNER_EGG, 9, 64, -40);
        assertTrue(runner.method_31481());
        assertSame(field_6051, w.method_8390(class_1642.class, runner.method_5829(),
                z -> z.method_19538().equals(runner.method_19538())).get(0).method_5864());
    }

    @Test
    void screamerRalliesIdleZombiesThenWaits() {
        // The screamer is at x 20. Of the runners, near (31 blocks away) should take the player as
        // its target, while high (16 blocks up) and far (34 away) should not. busy already has the
        // skeleton as its target.
        class_1308 screamer = egg(SCREAMER_EGG, 20, 64, 0), near = egg(RUNNER_EGG, 51, 64, 0), high = egg(RUNNER_EGG, 50, 80, 0),
                far = egg(RUNNER_EGG, 54, 64, 0), busy = egg(RUNNER_EGG, 45, 64, 5), skeleton = (class_1308) w.spawnByReason(field_6137, pos(45, 0), COMMAND);
        busy.method_5980(skeleton);
        game.tick();
        assertSame(p, near.method_5968());
        // If high and far are both untargeted, this checks that the skeleton is too. Otherwise it
        // asserts high is null, which fails.
        assertNull(high.method_5968() == null && far.method_5968() == null ? skeleton.method_5968() : high);
        assertSame(skeleton, busy.method_5968());
        p.method_7336(class_1934.CREATIVE);
        game.tick(298);
        // After 298 more ticks, each pass resets the screamer's target to the skeleton. The shriek
        // count then reads 1 and then 2, with one tick between passes.
        for (int n = 1; n <= 2; n++, game.tick()) {
            screamer.method_5980(null);
            screamer.method_5980(skeleton);
            assertEquals(n, shrieks());
        }
        p.method_7336(class_1934.field_9215);
        // At ignoredAtStage, a new screamer targeting the player leaves a runner 20 blocks away
        // idle, and no shriek is added.
        game.command("/plague stage " + cfg.ignoredAtStage);
        class_1308 idle = egg(RUNNER_EGG, 0, 64, 320);
        egg(SCREAMER_EGG, 0, 64, 300).method_5980(p);
        assertNull(idle.method_5968());
        assertEquals(2, shrieks());
    }

    @Test
    void bloatedGasInfectsAndHealsTheTurned() {
        cfg.gasCloudDurationTicks = 400;
        class_1308 bloated = egg(BLOATED_EGG, 0, 64, 0);
        bloated.method_5643(w.getDamageSources().method_48802(p), 100);
        game.tick(20); // breathed 20 of 60 ticks
        assertEquals(class_1297.class_5529.field_26998, bloated.method_35049());
        class_1295 cloud = w.method_8390(class_1295.class, bloated.method_5829(), c -> c.method_5752().contains("zombieplague_gas")).get(0);
        // At this point the cloud's radius is 0.95 times the configured gas radius.
        assertEquals(cfg.gasCloudRadius * 0.95f, cloud.method_5599(), 1e-4);
        assertTrue(p.method_6059(class_1294.field_5899) && p.method_6059(class_1294.field_5916));
        game.tick(20);
        assertTrue(p.messages.containsAll(List.of("[action bar] Choking on the gas! 3s to get out...",
                "[action bar] Choking on the gas! 2s to get out...")));
        p.method_14251(w, 10, 64, 0, 0, 0);
        // Exposure is 40 when the player steps out, and it decays to 20 over these 10 ticks. Back
        // in the gas, 20 ticks bring it to 40 with no infection, and 20 more reach 60 and infect.
        game.tick(10); // 40 decays to 20
        p.method_14251(w, 0.5, 64, 0.5, 0, 0);
        game.tick(20);
        assertFalse(InfectionApi.isInfected(p));
        game.tick(20);
        assertTrue(p.messages.contains("You have been infected. (breathed the gas)"));
        int ticks = InfectionApi.getTicks(p);
        game.tick(60);
        // Sixty ticks in the gas advance the infection by at least rottenFleshTicks.
        assertTrue(InfectionApi.getTicks(p) - ticks >= cfg.rottenFleshTicks);
        // Once turned, the player at 10 health gains 2·gasHealPerSecond over 40 ticks and carries
        // neither gas effect.
        game.command("/plague stage 5");
        p.method_6033(10);
        game.tick(40);
        assertFalse(p.method_6059(class_1294.field_5899) || p.method_6059(class_1294.field_5916));
        assertEquals(10 + 2 * cfg.gasHealPerSecond, p.method_6032());
        // This brings the total since the kill to 360 ticks, and the cloud is gone by then.
        game.tick(400 - 230);
        assertTrue(cloud.method_31481());
    }

    @Test
    void onlyZombiesRule() throws Exception {
        p.method_7336(class_1934.CREATIVE);
        class_2338 pos = pos(30, 30);
        var banned = List.of(field_6137, CREEPER, SPIDER, field_6078);
        // Before the rule is on, the listed types spawn naturally and a loaded phantom stays.
        for (var type : banned) assertNotNull(w.spawnNaturally(type, pos));
        assertFalse(load(""));
        game.command("/gamerule zombiePlagueOnlyZombiesSpawn true");
        // With the rule on, natural spawns of those types are refused while zombie types still
        // spawn. Creepers from a spawner, an egg or a command are kept.
        for (var type : banned) assertNull(w.spawnNaturally(type, pos));
        for (var type : List.of(field_6051, ZOGLIN, RUNNER_ZOMBIE)) assertNotNull(w.spawnNaturally(type, pos));
        for (var reason : List.of(SPAWNER, SPAWN_EGG, COMMAND))
            assertFalse(w.spawnByReason(CREEPER, pos, reason).method_31481());
        // A loaded phantom is now removed unless it has a custom name or PersistenceRequired.
        assertTrue(load(""));
        assertFalse(load(",CustomName:\"B\"") || load(",PersistenceRequired:1b"));
        game.command("/gamerule doMobSpawning true");
        game.tick(3000);
        // After 3000 ticks of natural spawning, every mob younger than 3000 ticks within 99 blocks
        // is a class_1642.
        assertEquals(List.of(true), w.method_8390(class_1308.class, p.method_5829().method_1014(99), e -> e.field_6012 < 3000)
                .stream().map(e -> e instanceof class_1642).distinct().toList());
        // With skeleton and phantom whitelisted, skeletons spawn naturally again and a loaded
        // phantom stays, but creepers are still refused.
        config("{monsterWhitelist:[skeleton,phantom]}");
        assertNotNull(w.spawnNaturally(field_6137, pos));
        assertNull(w.spawnNaturally(CREEPER, pos));
        assertFalse(load(""));
    }
}
