package dev.apoc.zombieplague.entity.ai;

import dev.apoc.zombieplague.net.ModPackets;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

/**
 * Server-side registry of who is currently being grabbed. The client is told about grab state
 * changes, and struggle input is routed back here to the goal holding that player.
 */
public final class GrabManager {
    /**
     * Keyed by player UUID, so a player can be held by at most one goal at a time; a second begin
     * for the same player replaces the first goal.
     */
    private static final Map<UUID, GrabPlayerGoal> ACTIVE = new ConcurrentHashMap<>();

    private GrabManager() {}

    public static boolean isGrabbed(class_1657 player) {
        return ACTIVE.containsKey(player.method_5667());
    }

    public static void begin(class_3222 player, GrabPlayerGoal goal) {
        ACTIVE.put(player.method_5667(), goal);
        sendState(player, true, 0, goal.getStruggleNeeded());
    }

    public static void release(class_3222 player) {
        if (player == null) return;
        // Only a player that was actually registered gets the release packet, so repeated release
        // calls send nothing extra.
        if (ACTIVE.remove(player.method_5667()) != null) {
            sendState(player, false, 0, 0);
        }
    }

    /** Called when the player presses the struggle key. */
    public static void onStruggleInput(class_3222 player) {
        GrabPlayerGoal goal = ACTIVE.get(player.method_5667());
        if (goal != null) goal.addStruggle(player);
    }

    /**
     * Wire order is boolean, then struggle count, then needed count, both as var-ints; the reader
     * must match this order.
     */
    public static void sendState(class_3222 player, boolean grabbed, int struggle, int needed) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(grabbed);
        buf.method_10804(struggle);
        buf.method_10804(needed);
        ServerPlayNetworking.send(player, ModPackets.GRAB_STATE, buf);
    }
}
