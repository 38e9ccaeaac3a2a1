// Stand-in for Fabric API's ServerPlayNetworking: carries packets between the integrated server and its client; packets for players with no client are kept.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();
    private static final Map<UUID, List<SentPacket>> SENT = new ConcurrentHashMap<>();

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }

    /** A packet sent on channel id; buf is a copy made when it was sent. */
    public record SentPacket(class_2960 id, class_2540 buf) {}

    /** Returns false, keeping the first, when id already has a receiver. */
    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** To the integrated client if it is this player, else kept in sentPackets(player). */
    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667())) {
            ClientPlayNetworking.deliver(id, PacketByteBufs.copy(buf));
        } else {
            SENT.computeIfAbsent(player.method_5667(), k -> new CopyOnWriteArrayList<>()).add(new SentPacket(id, PacketByteBufs.copy(buf)));
        }
    }

    public static PacketSender getSender(class_3222 player) {
        return (id, buf) -> send(player, id, buf);
    }

    // Host hooks.

    /** Runs the receiver for id as if player's client had sent buf; unknown channels are dropped. */
    public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler == null) return;
        handler.receive(player.method_5682(), player, player.field_13987, buf, getSender(player));
    }

    /** Packets kept for a player (by UUID, so they survive respawn), oldest first. */
    public static List<SentPacket> sentPackets(class_3222 player) {
        List<SentPacket> list = SENT.get(player.method_5667());
        return list == null ? List.of() : new ArrayList<>(list);
    }

    public static void clearSent() {
        SENT.clear();
    }
}
