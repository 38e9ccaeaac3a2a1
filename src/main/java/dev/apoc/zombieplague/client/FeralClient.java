/*
 * Mirrors whether the local player is feral and counts how long a key is held, sending one
 * FERAL_RESPAWN packet once the hold reaches the configured length. setFeral resets the count and
 * the sent latch, so a new feral state can respawn again. tick must run each client tick for the
 * count to mean ticks.
 */
package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.net.ModPackets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_310;

/** Client mirror of feral status plus the hold-to-respawn countdown. */
public final class FeralClient {
    private static boolean feral;
    private static int held;
    private static boolean sent;

    private FeralClient() {}

    public static boolean isFeral() {
        return feral;
    }

    public static int getHeldTicks() {
        return held;
    }

    public static int getRequiredTicks() {
        // Clamped to at least 1, so a zero or negative config still needs one held tick. With 40,
        // the packet goes out on the 40th consecutive held tick.
        return Math.max(1, PlagueConfig.get().feralRespawnHoldTicks);
    }

    public static void setFeral(boolean value) {
        feral = value;
        held = 0;
        sent = false;
    }

    public static void tick(class_310 client) {
        if (!feral || client.field_1724 == null) {
            held = 0;
            return;
        }
        // After sending, nothing more happens until setFeral clears the latch, even if the key
        // stays down.
        if (sent) return;
        if (client.field_1690.field_1867.method_1434()) {
            held++;
            if (held >= getRequiredTicks()) {
                sent = true;
                ClientPlayNetworking.send(ModPackets.FERAL_RESPAWN, PacketByteBufs.create());
            }
        } else {
            // Letting go resets the count. With 40 required, holding for 39 ticks and releasing
            // starts over from 0.
            held = 0;
        }
    }
}
