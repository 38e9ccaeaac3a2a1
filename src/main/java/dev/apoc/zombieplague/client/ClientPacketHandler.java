/*
 * Applies server-to-client packets to client state. Stage syncs go into ClientInfectionState and
 * onto the matching loaded player's PlagueData; grab, feral and gun-rule packets are handed to
 * their client holders.
 */
package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.infection.PlagueData;
import dev.apoc.zombieplague.net.ModPackets;
import dev.apoc.zombieplague.util.GunBlocker;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public final class ClientPacketHandler {

    private ClientPacketHandler() {}

    public static void onStageSync(ModPackets.StageSyncPacket packet) {
        ClientInfectionState.put(packet.subject, packet.stage, packet.ticks);

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) {
            Player tracked = mc.f_91073_.m_46003_(packet.subject);
            if (tracked != null) {
                // A stage of 0 or below writes -1 instead of the packet's ticks. For example,
                // stage 0 with ticks 300 stores -1, while stage 2 with ticks 300 stores 300.
                PlagueData.setTicks(tracked, packet.stage <= 0 ? -1 :
                        packet.ticks);
            }
        }
    }

    public static void onGrabState(ModPackets.GrabStatePacket packet) {
        GrabClient.setState(packet.grabbed, packet.progress, packet.needed);
    }

    public static void onFeralState(ModPackets.FeralStatePacket packet) {
        FeralClient.setFeral(packet.feral);
    }

    public static void onGunRules(ModPackets.GunRulesPacket packet) {
        GunBlocker.setClientRules(packet.rules);
        // GunBlockClient is reset right after new rules are set, the same pairing used on logout.
        GunBlockClient.reset();
    }
}
