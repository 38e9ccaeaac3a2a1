/*
 * Sends each player's infection stage and ticks to clients as SYNC_STAGE packets. syncToAll
 * broadcasts one subject to everyone and records the stage it sent, which InfectionTicker compares
 * against to decide on resyncs. onPlayerJoin exchanges state in both directions between the joiner
 * and everyone online.
 */
package dev.apoc.zombieplague.infection;

import dev.apoc.zombieplague.net.ModPackets;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public final class InfectionSync {
    private InfectionSync() {}

    public static void syncToAll(class_3222 subject, boolean force) {
        InfectedPlayer data = (InfectedPlayer) subject;
        int stage = data.zp$getStage();
        // Without force, only a stage change triggers a send. The record is updated before the
        // server check, so it changes even when nothing is sent.
        if (!force && data.zp$getLastSyncedStage() == stage) return;
        data.zp$setLastSyncedStage(stage);
        if (subject.method_5682() == null) return;
        // Every online player receives the packet, the subject included.
        for (class_3222 viewer : subject.method_5682().method_3760().method_14571()) {
            sendStage(viewer, subject);
        }
    }

    public static void onPlayerJoin(class_3222 joiner) {
        if (joiner.method_5682() == null) return;
        // The joiner receives every player's state, its own included when other is the joiner, and
        // each other player receives the joiner's; the check stops a second copy going to the
        // joiner.
        for (class_3222 other : joiner.method_5682().method_3760().method_14571()) {
            sendStage(joiner, other);
            if (other != joiner) sendStage(other, joiner);
        }
    }

    private static void sendStage(class_3222 viewer, class_3222 subject) {
        InfectedPlayer data = (InfectedPlayer) subject;
        class_2540 buf = PacketByteBufs.create();
        // The fields are written as UUID, stage, then ticks, and any reader must read them in this
        // order.
        buf.method_10797(subject.method_5667());
        buf.method_10804(data.zp$getStage());
        buf.method_10804(data.zp$getInfectionTicks());
        ServerPlayNetworking.send(viewer, ModPackets.SYNC_STAGE, buf);
    }
}
