/*
 * Registers test items under pointblank and musketmod ids and checks that a turned player's use of
 * a listed gun fails on the server with one action-bar line, and that the client, following the
 * gun rules the server sends, holds back use, attack and mod keys while repeating the line on a
 * fixed interval. Gun counts each use that goes through in the static shots, so a test reads it
 * before acting and compares after. The config file is rewritten and reloaded per test, and
 * restore disconnects the client before emptying it.
 */
package dev.apoc.zombieplague.util;

import static org.junit.jupiter.api.Assertions.*;

import dev.apoc.zombieplague.net.ModPackets;
import java.nio.file.Files;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Turned players can't use guns, on the server and, with the rules sent to the client, through the client's keys. */
class GunBlockTest {
    /**
     * Static and shared by every test, so it is only compared against a value read earlier in the
     * same test.
     */
    static int shots;
    static class Gun extends class_1792 {
        Gun() { super(new class_1792.class_1793()); }
        @Override public class_1271<class_1799> method_7836(class_1937 w, class_1657 p, class_1268 h) { shots++; return super.method_7836(w, p, h); }
    }
    /**
     * Registered once when the class loads; CRATE is a class_1747, not a Gun, so using it never
     * changes shots.
     */
    static final class_1792 RIFLE = class_2378.register(class_7923.field_41178, "pointblank:rifle", new Gun()),
            MUSKET = class_2378.register(class_7923.field_41178, "musketmod:musket", new Gun()),
            CRATE = class_2378.register(class_7923.field_41178, "pointblank:ammo_crate", new class_1747(new class_1792.class_1793()));
    static final String NO_GUNS = "[action bar] Your dead fingers can't work the trigger.";

    final IntegratedGame game = new IntegratedGame("Player");
    final class_315 keys = game.client.field_1690;

    @AfterEach
    void restore() throws Exception {
        game.client.disconnect();
        config("");
    }

    void config(String json) throws Exception {
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("zombieplague.json"), json);
        game.command("/plague reload");
    }

    /**
     * Puts the item in the main hand and runs the server's use; true only for FAIL. When a Gun
     * isn't blocked, its method_7836 runs and bumps shots.
     */
    boolean blocked(class_1792 item) {
        class_3222 p = game.player();
        p.setStackInHand(class_1268.field_5808, new class_1799(item));
        return p.field_13974.interactItem(p.method_37908(), class_1268.field_5808) == class_1269.FAIL;
    }

    /**
     * Counts only exact copies of the NO_GUNS line.
     */
    long told(List<String> messages) { return messages.stream().filter(NO_GUNS::equals).count(); }

    @Test
    void turnedPlayerCannotFireBlockedGun() {
        int before = shots;
        game.command("/plague stage 5");
        // Stage 5 blocks the rifle before its method_7836 runs, so shots is unchanged, and the
        // line is sent once.
        assertTrue(blocked(RIFLE));
        assertEquals(before, shots);
        assertEquals(1, told(game.player().messages));
        game.tick();
        // Held use and attack keys stay unpressed on the client for 5 ticks, and no second line is
        // sent in that time.
        game.client.pressKey("key.use");
        game.client.pressKey("key.attack");
        game.tick(5);
        assertFalse(keys.field_1904.method_1434() || keys.field_1886.method_1434());
        assertEquals(before, shots);
        assertEquals(1, told(game.player().messages));
        // Once cured, the still-held use key goes through on the next tick and fires once.
        game.command("/plague cure");
        game.tick();
        assertEquals(before + 1, shots);
    }

    @Test
    void exemptionsAndItemLists() throws Exception {
        // gunBlockStage 0 leaves a clean player free but blocks from stage 1; the crate and bread
        // are not treated as guns here.
        config("{\"gunBlockStage\": 0}");
        assertFalse(blocked(RIFLE));
        game.command("/plague stage 1");
        assertTrue(blocked(RIFLE) && blocked(MUSKET));
        assertFalse(blocked(CRATE) || blocked(class_1802.BREAD));
        // Creative and field_9219 modes are exempt; field_9215 is restored for the list checks.
        game.player().method_7336(class_1934.CREATIVE);
        assertFalse(blocked(RIFLE));
        game.player().method_7336(class_1934.field_9219);
        assertFalse(blocked(RIFLE));
        game.player().method_7336(class_1934.field_9215);
        // blockedGunItems adds the crate, and allowedGunItems frees the rifle and musket though
        // both were blocked above.
        config("{\"gunBlockStage\": 1, \"blockedGunItems\": [\"pointblank:ammo_crate\"], \"allowedGunItems\": [\"pointblank:rifle\", \"musketmod:musket\"]}");
        assertTrue(blocked(CRATE));
        assertFalse(blocked(RIFLE) || blocked(MUSKET));
        // turnedCanUseGuns frees the rifle even with gunBlockStage 1.
        config("{\"gunBlockStage\": 1, \"turnedCanUseGuns\": true}");
        assertFalse(blocked(RIFLE));
    }

    @Test
    void rulesSentOnJoinAndReloadAndServerRulesWinOnClient() throws Exception {
        // Other got one GUN_RULES on joining and one on reload; the leading boolean is false
        // before turnedCanUseGuns is set and true after.
        class_3222 other = game.join("Other", 0);
        config("{\"turnedCanUseGuns\": true}");
        List<class_2540> sent = ServerPlayNetworking.sentPackets(other).stream()
                .filter(s -> s.id().equals(ModPackets.GUN_RULES)).map(ServerPlayNetworking.SentPacket::buf).toList();
        assertEquals(2, sent.size());
        assertFalse(sent.get(0).readBoolean());
        assertTrue(sent.get(1).readBoolean());

        game.command("/plague stage 1");
        blocked(RIFLE); // fires: this config allows it; the rifle stays in hand
        class_2540 rules = PacketByteBufs.create(); // a server whose rules differ from this config
        rules.writeBoolean(false);
        rules.method_10804(1).method_10804(1).method_10814("pointblank").method_10804(0).method_10804(0);
        // Delivered to the host's client as if from the server; after a tick the client holds back
        // use even though its own config allows guns.
        ServerPlayNetworking.send(game.player(), ModPackets.GUN_RULES, rules);
        game.tick();
        game.client.pressKey("key.use");
        game.tick();
        assertFalse(keys.field_1904.method_1434());
        game.client.disconnect();
        // After a reconnect with stage 1 set again, the held use key registers as pressed.
        game.client.connect(game.player());
        game.command("/plague stage 1");
        game.tick();
        assertTrue(keys.field_1904.method_1434());
    }

    @Test
    void gunKeysSuppressedOtherKeysWork() throws Exception {
        // One key named after pointblank, one in a PointBlank category, and one control that
        // matches neither.
        class_304 modKey = new class_304("key.pointblank.reload", "key.categories.misc"),
                modCategory = new class_304("key.inspect", "key.categories.PointBlank"),
                zoom = new class_304("key.zoom", "key.categories.misc");
        config("{\"gunBlockStage\": 1, \"blockedGunItems\": [\"pointblank:rifle\"]}");
        game.command("/plague stage 1");
        blocked(RIFLE);
        game.tick(40); // lets an earlier test's message pause run out
        // One tick with all five keys down: a single line, use counted zero times, both mod keys
        // neither held nor clicked, while zoom and forward movement work.
        for (String k : List.of("key.use", "key.pointblank.reload", "key.inspect", "key.zoom", "key.forward")) game.client.pressKey(k);
        game.tick();
        List<String> shown = game.client.field_1724.messages;
        assertEquals(1, told(shown));
        assertEquals(0, keys.field_1904.getTimesPressed());
        assertFalse(modKey.method_1434() || modKey.method_1436() || modCategory.method_1434() || modCategory.method_1436());
        assertEquals(0, modKey.getTimesPressed());
        assertTrue(zoom.method_1434() && zoom.method_1436() && game.client.field_1724.field_3913.field_3910);
        // The line repeats every 40 ticks while blocked keys are held: 39 more ticks add none, and
        // the 40th adds the second.
        game.tick(39);
        assertEquals(1, told(shown));
        game.tick();
        assertEquals(2, told(shown));

        // With blockedGunMods set to tacz alone, the pointblank-named key works again while use
        // stays held back, since the rifle is still in blockedGunItems.
        config("{\"gunBlockStage\": 1, \"blockedGunItems\": [\"pointblank:rifle\"], \"blockedGunMods\": [\"tacz\"]}");
        game.tick();
        assertTrue(modKey.method_1434());
        assertFalse(keys.field_1904.method_1434());
    }
}
