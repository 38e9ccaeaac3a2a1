package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.net.ModPackets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3966;

/**
 * Client side devour input. While the use key is held by a stage-5 player, a devour packet for the
 * living entity under the crosshair is sent every five ticks.
 */
public final class DevourClient {
    private static int timer;

    private DevourClient() {}

    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            timer = 0;
            return;
        }
        if (!client.field_1690.field_1904.method_1434()) {
            timer = 0;
            return;
        }
        // No grab action until you're a stage-5 zombie.
        if (InfectionApi.getStage(client.field_1724) < 5) return;
        // One packet every 5 ticks while held; releasing the key resets the timer, but a low stage
        // only pauses it.
        if (++timer < 5) return;
        timer = 0;
        // Only a living entity under the crosshair is sent, by network id.
        if (client.field_1765 instanceof class_3966 ehr && ehr.method_17782() instanceof class_1309 target
                && target.method_5805()) {
            class_2540 buf = PacketByteBufs.create();
            buf.method_10804(target.method_5628());
            ClientPlayNetworking.send(ModPackets.DEVOUR, buf);
        }
    }
}
