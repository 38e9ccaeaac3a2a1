/*
 * Kills mobs in the server world with the corpses rule on and checks the CorpseEntity each one
 * leaves. The resulting corpse is usually reduced to a compact flag string built from its saved
 * NBT. The tests cover which mobs leave corpses under the config filters, examining, eating and
 * infecting, rising as zombies, breaking, decay, save and load round trips, and the clear command.
 * WALKER and BLOB are extra hostile types under another namespace. cfg writes the config file and
 * reloads it, and runs with an empty file after each test.
 */
package dev.apoc.zombieplague.entity;

import static net.minecraft.class_1299.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Corpses of killed mobs. */
class CorpseTest {
    /**
     * Both fields are static, so these types are registered once for the class rather than per
     * test. WALKER is 0.6×1.8 and BLOB is 0.8×0.8.
     */
    static final class_1299<class_1588> WALKER = type("walker", .6f, 1.8f), BLOB = type("blob", .8f, .8f);
    final IntegratedGame g = new IntegratedGame("Player");
    final class_3222 p = g.player();
    final class_3218 w = p.getServerWorld();
    { g.command("/gamerule zombiePlagueCorpses true"); }

    static class_1299<class_1588> type(String id, float wd, float h) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("othermod", id),
                FabricEntityTypeBuilder.create(class_1311.field_6302, class_1588::new).dimensions(class_4048.method_18385(wd, h)).build());
    }

    @AfterEach
    void cfg() throws Exception { cfg(""); }

    void cfg(String json) throws Exception {
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("zombieplague.json"), json);
        g.command("/plague reload");
    }

    <T extends class_1297> List<T> all(Class<T> c) { return w.method_8390(c, new class_238(-99, 0, -99, 99, 99, 99), e -> true); }

    /** The corpse a new mob leaves when killed (other corpses discarded), or null. */
    CorpseEntity kill(class_1299<?> t, float maxHealth, boolean devoured) {
        // Old corpses are discarded first so findAny can only return this kill's corpse. The mob
        // spawns at y 66, takes 999 damage credited to the player, and gets 20 ticks to leave a
        // corpse.
        all(CorpseEntity.class).forEach(class_1297::method_31472);
        class_1309 m = (class_1309) w.spawnByReason(t, new class_2338(2, 66, 0), class_3730.field_16468);
        // A maxHealth of 0 keeps the type's own base value.
        if (maxHealth > 0) m.getAttributeInstance(class_5134.field_23716).setBaseValue(maxHealth);
        // The devoured tag changes the result: a devoured villager flags as "2LUS" instead of
        // "5LE".
        if (devoured) m.method_5780("zombieplague_devoured");
        m.method_5643(w.getDamageSources().method_48802(p), 999);
        g.tick(20);
        return all(CorpseEntity.class).stream().findAny().orElse(null);
    }

    CorpseEntity kill(class_1299<?> t) { return kill(t, 0, false); }

    /** Per corpse (or type killed): saved flesh and L(argeBody) U(ndead) E(dible) S(tripped) I(nfected), or "-". */
    String flags(Object... corpses) {
        // Each result is a space, the Flesh value and the first letter of each true flag. For
        // example, a villager yields " 5LE". A missing corpse yields " -", and the string is
        // trimmed at the end.
        String r = "";
        for (Object x : corpses) {
            // A type argument is killed first, while an entity argument is saved as it is.
            class_2487 n = save(x instanceof class_1299<?> t ? kill(t) : (class_1297) x);
            r += " " + (n == null ? "-" : n.method_10550("Flesh"));
            for (String k : List.of("LargeBody", "Undead", "Edible", "Stripped", "Infected")) if (n != null && n.method_10577(k)) r += k.charAt(0);
        }
        return r.trim();
    }

    /**
     * Returns null both when there is no entity and when saveNbt returns false. flags shows both
     * cases as "-".
     */
    static class_2487 save(class_1297 e) { class_2487 n = new class_2487(); return e != null && e.saveNbt(n) ? n : null; }

    String use(class_3222 user, CorpseEntity c) {
        user.field_13974.interactEntity(c, class_1268.field_5808);
        // The reply is the last chat message the user received.
        return user.messages.get(user.messages.size() - 1);
    }

    class_1299<?> rise(class_1299<?> t, float maxHealth) {
        kill(t, maxHealth, false);
        // Other mobs are discarded so the only class_1308 left after the rise command is the risen
        // one, whose type is returned.
        all(class_1308.class).forEach(class_1297::method_31472);
        g.command("/plague corpses rise");
        return all(class_1308.class).get(0).method_5864();
    }

    /**
     * method_7324 is called on the player with the corpse. The corpse in the break test survives
     * four calls and is removed by the fifth.
     */
    void hit(CorpseEntity c, int times) { for (int i = 0; i < times; i++) p.method_7324(c); }

    @Test
    void killedVillagerLeavesCorpseThatIsEatenAndRises() throws Exception {
        var c = kill(field_6077);
        var snap = class_2522.method_10718(c.getAppearanceNbt());
        // The appearance snapshot keeps the id and health ("minecraft:villager" + "20.0") and
        // VillagerData, but not Brain or UUID.
        assertEquals("minecraft:villager20.0", snap.method_10558("id") + snap.method_10583("Health"));
        assertTrue(snap.method_10545("VillagerData") && !snap.method_10545("Brain") && !snap.method_10545("UUID"));
        g.tick(10);
        // Ten ticks let the corpse fall from y 66 to 64. It sits at x 2.5, the centre of block 2.
        assertTrue(c.method_24828() && c.method_23318() == 64 && c.method_23317() == 2.5);
        // The client copy carries the same appearance NBT.
        assertEquals(c.getAppearanceNbt(), ((CorpseEntity) g.client.field_1687.twinOf(c)).getAppearanceNbt());
        g.command("/plague stage 5");
        // At stage 5, one use marks the corpse infected, and the rise command then turns it into
        // exactly one class_1641.
        use(p, c);
        assertTrue(c.isInfected());
        g.command("/plague corpses rise");
        assertTrue(p.messages.contains("Raised 1 corpse(s)") && c.method_31481() && all(class_1641.class).size() == 1);
    }

    @Test
    void onlyKilledMobsThatPassTheFiltersLeaveCorpses() throws Exception {
        g.command("/gamerule zombiePlagueCorpses false");
        assertEquals("-", flags(field_6077));
        g.command("/gamerule zombiePlagueCorpses true");
        // A villager that is only discarded, not killed, leaves no corpse.
        w.spawnByReason(field_6077, new class_2338(0, 64, 0), class_3730.field_16468).method_31472();
        assertTrue(all(CorpseEntity.class).isEmpty());
        // By default, armor stand, pig, iron golem and BLOB leave nothing. WALKER and villager
        // give 5LE, and field_6137 gives 5LU, which is undead and not edible.
        assertEquals("- - - - 5LE 5LE 5LU", flags(ARMOR_STAND, PIG, IRON_GOLEM, BLOB, WALKER, field_6077, field_6137));
        // 100 max health raises flesh to 8 for field_6051, while a devoured villager is left at 2
        // and stripped.
        assertEquals("8LUE 2LUS", flags(kill(field_6051, 100, false)) + " " + flags(kill(field_6077, 0, true)));
        // With auto-detection off, WALKER no longer leaves a corpse and pillager is blacklisted.
        // Pig counts as humanoid (5LE), and witch leaves a bones-only 5L without E.
        cfg("{autoDetectHumanoidCorpses:false,corpseBlacklist:['minecraft:pillager'],bonesOnlyCorpses:['minecraft:witch'],extraHumanoidCorpses:['minecraft:pig']}");
        assertEquals("- - 5LE 5L", flags(WALKER, field_6105, PIG, field_6145));
        // Without the humanoid-only filter, a size limit of 20 lets iron golem leave a corpse but
        // field_6119 still leaves none. At 1.5, a 4-health BLOB gives a small "2E" and the
        // villager gives nothing.
        cfg("{humanoidCorpsesOnly:false,corpseMaxSize:20}");
        assertEquals("- 5LE", flags(field_6119, IRON_GOLEM));
        cfg("{humanoidCorpsesOnly:false,corpseMaxSize:1.5}");
        assertEquals("2E -", flags(kill(BLOB, 4, false), field_6077));
        cfg("{leaveCorpses:false}");
        assertEquals("-", flags(WALKER));
    }

    @Test
    void examineBitesAndRising() throws Exception {
        cfg("{corpseZombifyTicks:40}");
        var c = kill(field_6077);
        // The examine text names the source type.
        String text = "[action bar] " + field_6077.method_5897().getString() + " Corpse: still warm.";
        assertEquals(text, use(p, c));
        g.command("/plague stage 5");
        p.method_6033(10);
        p.method_7344().method_7580(10);
        use(p, c);
        use(p, c);
        // After two uses by a stage-5 player at 10 health and 10 food, health is 13, food is 11,
        // and the corpse is at 4 flesh and infected.
        assertEquals("13.0/11 4LEI", p.method_6032() + "/" + p.method_7344().method_7586() + " " + flags(c));
        // A second player examining the infected corpse gets " It's twitching..." appended.
        assertEquals(text + " It's twitching...", use(g.join("Other", 0), c));
        // Once the 40 configured zombify ticks pass, the infected corpse is replaced by one
        // class_1641.
        g.tick(40);
        assertTrue(c.method_31481() && all(class_1641.class).size() == 1);
        cfg("{humanoidCorpsesOnly:false}");
        g.command("/gamerule zombiePlagueSpecialZombies true");
        // With special zombies on, field_22281 rises as field_6050, pig as the bloated zombie, and
        // a 4-health BLOB as the runner. With the rule off, BLOB rises as field_6051.
        assertEquals(List.of(field_6050, ModEntities.BLOATED_ZOMBIE, ModEntities.RUNNER_ZOMBIE), List.of(rise(field_22281, 0), rise(PIG, 0), rise(BLOB, 4)));
        g.command("/gamerule zombiePlagueSpecialZombies false");
        assertEquals(field_6051, rise(BLOB, 0));
        cfg("{corpseEatCooldown:0}");
        // With no eat cooldown, a fresh villager is used five times and ends as "Bare Bones" at
        // 2LUS, after which a further use reports no flesh left. With corpseLeavesSkeleton off,
        // the same uses remove the corpse.
        for (int i = 0; i < 5; i++) use(p, c = i == 0 ? kill(field_6077) : c);
        assertEquals("2LUS Bare Bones [action bar] There is no flesh left on these bones.", flags(c) + " " + c.method_5477().getString() + " " + use(p, c));
        cfg("{corpseEatCooldown:0,corpseLeavesSkeleton:false}");
        for (int i = 0; i < 5; i++) use(p, c = i == 0 ? kill(field_6077) : c);
        assertTrue(c.method_31481());
    }

    @Test
    void brokenDecayedSavedAndCleared() throws Exception {
        var ds = w.getDamageSources();
        var c = kill(field_6077);
        // After four hits, a generic 50 damage is refused and a 0.1 player hit still leaves it.
        // The NBT is saved before the fifth hit removes it.
        hit(c, 4);
        assertFalse(c.method_5643(ds.generic(), 50));
        c.method_5643(ds.method_48802(p), .1f);
        class_2487 n = save(c);
        hit(c, 1);
        assertTrue(c.method_31481());
        hit(kill(field_6077, 0, true), 5);
        hit(kill(field_6051), 5);
        // Fire and explosion each remove a fresh corpse with a single call.
        for (class_1282 s : List.of(ds.inFire(), ds.explosion(null, null))) assertTrue((c = kill(field_6077)).method_5643(s, 1) && c.method_31481());
        // Items are never cleared between kills, so this lists every drop from all the corpses
        // destroyed above.
        assertEquals("[2 minecraft:rotten_flesh, 1 minecraft:bone]", all(class_1542.class).stream().map(e -> e.getStack().toString()).toList().toString());
        c = kill(field_6077, 0, true);
        // Recreating an entity from the saved NBT and saving it again gives the same NBT, both for
        // the pre-break save and for a devoured corpse.
        for (class_2487 x : List.of(n, save(c))) assertEquals(x, save(method_5892(x, w).get()));
        // Edible is removed, yet the loaded corpse still flags E, so it is set again on load. The
        // horse source, infection and 2 zombify ticks come from the merged NBT.
        n.method_10551("Edible");
        n.copyFrom(class_2522.method_10718("{SourceType:'minecraft:horse',Infected:1b,ZombifyTicks:2}"));
        // AgeTicks drives the examine wording: 400 reads "freshly dead", 5000 "5 hour(s)" and
        // 48000 "2 day(s)". Each corpse rises after two ticks, giving three field_6048 in total.
        for (String age : List.of("400 freshly dead", "5000 dead for 5 hour(s)", "48000 dead for 2 day(s)")) {
            n.method_10569("AgeTicks", Integer.parseInt(age.split(" ")[0]));
            w.method_8649(c = (CorpseEntity) method_5892(n, w).get());
            assertEquals("5LEI", flags(c));
            assertEquals("[action bar] Corpse: " + age.substring(age.indexOf(' ') + 1) + ". It's twitching...", use(p, c));
            g.tick(2);
        }
        assertEquals(3, all(class_1296.class).stream().filter(e -> e.method_5864() == field_6048).count());
        // With a 30-tick decay, a fresh corpse is gone after 30 ticks.
        cfg("{corpseDecayTicks:30}");
        c = kill(field_6077);
        g.tick(30);
        assertTrue(c.method_31481());
        c = kill(field_6077);
        // The player is moved to x 40, 38 blocks from the corpse. A radius of 10 clears 0, and the
        // command with no radius clears 1.
        p.method_23327(40, 64, 0);
        g.command("/plague corpses clear 10");
        g.command("/plague corpses clear");
        assertTrue(c.method_31481() && p.messages.containsAll(List.of("Cleared 0 corpse(s)", "Cleared 1 corpse(s)")));
    }
}
