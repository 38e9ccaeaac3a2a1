/*
 * Decides whether an item stack counts as a gun that an infected player may not use, from rules
 * built lazily from config on the server and cached. The server serialises those rules to a player
 * with sendRules, and the client stores the decoded copy through setClientRules. Client-side
 * lookups prefer that copy. isGun classifies stacks, cannotUse adds the player exemptions and the
 * infection stage threshold, and clearCache makes the next server lookup rebuild from config.
 */
package dev.apoc.zombieplague.util;

import dev.apoc.zombieplague.ZombiePlague;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.net.ModPackets;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Recognises guns across other mods so turned players cannot use them.
 */
public final class GunBlocker {

    /** Items tagged here are always treated as guns and forbidden once turned. */
    public static final class_6862<class_1792> TURNED_CANNOT_USE =
            class_6862.method_40092(class_7924.field_41197, ZombiePlague.id("turned_cannot_use"));

    private static Rules serverRules;
    private static Rules clientRules;

    private GunBlocker() {}

    /**
     * Holds every string set lowercased, so lookups compare against lowercased ids and namespaces.
     */
    public record Rules(boolean canUse, int stage, Set<String> mods,
                        Set<String> items, Set<String> allowed) {}

    /**
     * Until the client has received rules, a client lookup falls back to rules built from the
     * local config, the same as the server.
     */
    private static Rules rules(boolean client) {
        if (client && clientRules != null) return clientRules;
        if (serverRules == null) {
            PlagueConfig cfg = PlagueConfig.get();
            serverRules = new Rules(
                    cfg.turnedCanUseGuns, cfg.gunBlockStage,
                    lower(cfg.blockedGunMods), lower(cfg.blockedGunItems), lower(cfg.allowedGunItems));
        }
        return serverRules;
    }

    private static Set<String> lower(List<String> list) {
        Set<String> out = new HashSet<>();
        // A null config list yields an empty set. Trimming and lowercasing let entries such as "
        // Mod:Gun " match the id "mod:gun".
        if (list != null) for (String s : list) out.add(s.trim().toLowerCase(Locale.ROOT));
        return out;
    }

    /** Whether this stack counts as a gun under the current rules. */
    public static boolean isGun(class_1799 stack, boolean client) {
        if (stack.method_7960()) return false;
        Rules r = rules(client);
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String full = id.toString();
        // The allow list wins. An id listed in both allowed and items is not a gun.
        if (r.allowed().contains(full)) return false;
        if (r.items().contains(full) || stack.method_31573(TURNED_CANNOT_USE)) return true;
        // Block items from a blocked mod are never treated as guns.
        if (stack.method_7909() instanceof class_1747) return false;
        // Compares only the namespace part of the id against the blocked mods.
        return r.mods().contains(id.method_12836());
    }

    /** Whether the player is kept from using this stack due to infection. */
    public static boolean cannotUse(class_1657 player, class_1799 stack) {
        boolean client = player.method_37908().field_9236;
        Rules r = rules(client);
        // Turning on canUse or meeting either player check exempts the player whatever the stage.
        if (r.canUse() || player.method_7337() || player.method_7325()) return false;
        // The Math.max clamp means a configured stage of 0 or below still requires stage 1.
        return InfectionApi.getStage(player) >= Math.max(1, r.stage()) && isGun(stack, client);
    }

    /** Whether a translation key or category belongs to a blocked mod. */
    public static boolean isGunModKey(String translationKey, String category) {
        // Uses substring matching, so the mod "guns" matches the key "key.guns.reload". This check
        // reads the client rules when present.
        String k = (translationKey + " " + category).toLowerCase(Locale.ROOT);
        for (String mod : rules(true).mods()) if (k.contains(mod)) return true;
        return false;
    }

    /** Message shown when a gun activation is blocked. */
    public static class_2561 message() {
        return class_2561.method_43471("message.zombieplague.no_guns");
    }

    /** Drops the cached server rules. */
    public static void clearCache() {
        // Only the server cache is cleared. Received client rules stay until they are replaced.
        serverRules = null;
    }

    // --- rule sync -------------------------------------------------------

    /** Sends this server's rules to a player. */
    public static void sendRules(class_3222 player) {
        Rules r = rules(false);
        class_2540 buf = PacketByteBufs.create();
        // The field order here must match the order in which readRules reads them back.
        buf.writeBoolean(r.canUse());
        buf.method_10804(r.stage());
        writeSet(buf, r.mods());
        writeSet(buf, r.items());
        writeSet(buf, r.allowed());
        ServerPlayNetworking.send(player, ModPackets.GUN_RULES, buf);
    }

    public static Rules readRules(class_2540 buf) {
        // Java evaluates arguments left to right, so the three sets are read in the order mods,
        // items, allowed.
        return new Rules(buf.readBoolean(), buf.method_10816(),
                readSet(buf), readSet(buf), readSet(buf));
    }

    public static void setClientRules(Rules rules) {
        clientRules = rules;
    }

    private static void writeSet(class_2540 buf, Set<String> set) {
        // A count prefix tells readSet how many strings follow.
        buf.method_10804(set.size());
        for (String s : set) buf.method_10814(s);
    }

    private static Set<String> readSet(class_2540 buf) {
        int n = buf.method_10816();
        List<String> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) list.add(buf.method_19772());
        // Duplicate strings in the stream collapse into one set entry.
        return new HashSet<>(list);
    }
}
