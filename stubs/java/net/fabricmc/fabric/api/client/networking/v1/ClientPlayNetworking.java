// Stand-in for Fabric API's ClientPlayNetworking: sends the client's packets to the integrated server and runs the client's receivers each tick.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.SentPacket;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();
    private static final Queue<SentPacket> INCOMING = new ConcurrentLinkedQueue<>();
    private static final List<SentPacket> SENT_TO_SERVER = new CopyOnWriteArrayList<>();

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }

    /** Returns false, keeping the first, when id already has a receiver. */
    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** To the integrated server's twin of the local player; kept in SENT_TO_SERVER when there is none. */
    public static void send(class_2960 id, class_2540 buf) {
        class_310 client = class_310.method_1551();
        class_3222 player = client == null ? null : client.serverPlayer();
        if (player == null) SENT_TO_SERVER.add(new SentPacket(id, PacketByteBufs.copy(buf)));
        else ServerPlayNetworking.receive(player, id, PacketByteBufs.copy(buf));
    }

    public static PacketSender getSender() {
        return ClientPlayNetworking::send;
    }

    // Host hooks.

    /** Queues a packet from the server for the next tick(). */
    public static void deliver(class_2960 id, class_2540 buf) {
        INCOMING.add(new SentPacket(id, buf));
    }

    /** Called by the host at the start of every client tick: runs the receiver of each queued packet, in order. */
    public static void tick(class_310 client) {
        SentPacket packet;
        while ((packet = INCOMING.poll()) != null) {
            PlayChannelHandler handler = RECEIVERS.get(packet.id());
            // This runs on the client thread at tick start, while Fabric API runs these receivers
            // on the network thread.
            if (handler != null) handler.receive(client, client.method_1562(), packet.buf(), getSender());
        }
    }
}
