/*
 * Mirrors the server's grab state (grabbed flag, struggle progress and amount needed) as set
 * through setState. While the player is grabbed, tick watches five movement and jump keys and
 * sends a STRUGGLE packet on any tick where at least one goes from up to down. Holding a key
 * therefore counts once, and each fresh press counts again.
 */
package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.net.ModPackets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_304;
import net.minecraft.class_310;

/** Client mirror of the grab state plus the struggle input. */
public final class GrabClient {
    private static boolean grabbed;
    private static int progress;
    private static int needed;
    /**
     * Each key's down state from the last grabbed tick, in the same order as the keys array in
     * tick.
     */
    private static boolean[] previous = new boolean[5];

    private GrabClient() {}

    public static boolean isGrabbed() {
        return grabbed;
    }

    public static int getProgress() {
        return progress;
    }

    public static int getNeeded() {
        return needed;
    }

    public static void setState(boolean isGrabbed, int newProgress, int newNeeded) {
        grabbed = isGrabbed;
        progress = newProgress;
        needed = newNeeded;
        // Clearing on release means any key already held when the next grab starts counts as a
        // fresh press on its first tick.
        if (!isGrabbed) previous = new boolean[5];
    }

    /** Called each client tick; a fresh press of any movement or jump key requests a struggle. */
    public static void tick(class_310 client) {
        // With no local player, the grab flag is dropped without a packet.
        if (client.field_1724 == null) {
            grabbed = false;
            return;
        }
        if (!grabbed) return;
        class_304[] keys = {
                client.field_1690.field_1894, client.field_1690.field_1881, client.field_1690.field_1913,
                client.field_1690.field_1849, client.field_1690.field_1903
        };
        boolean sendStruggle = false;
        // If forward is held for ten ticks, one packet goes out. If forward and jump are first
        // pressed on the same tick, still only one packet goes out.
        for (int i = 0; i < keys.length; i++) {
            boolean down = keys[i].method_1434();
            if (down && !previous[i]) sendStruggle = true;
            previous[i] = down;
        }
        if (sendStruggle) ClientPlayNetworking.send(ModPackets.STRUGGLE, PacketByteBufs.create());
    }
}
