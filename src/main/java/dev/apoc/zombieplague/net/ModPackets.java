package dev.apoc.zombieplague.net;

import dev.apoc.zombieplague.ZombiePlague;
import dev.apoc.zombieplague.entity.ai.GrabManager;
import dev.apoc.zombieplague.infection.DevourManager;
import dev.apoc.zombieplague.infection.FeralManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

/**
 * Declares the mod's packet channel IDs and registers the server-side C2S packet receivers.
 */
public class ModPackets {

    /** Infection stage sync. */
    public static final class_2960 SYNC_STAGE = ZombiePlague.id("sync_stage");
    /** Grabbed state. */
    public static final class_2960 GRAB_STATE = ZombiePlague.id("grab_state");
    /** C2S: the grabbed player struggling. */
    public static final class_2960 STRUGGLE = ZombiePlague.id("struggle");
    /** Feral state. */
    public static final class_2960 FERAL_STATE = ZombiePlague.id("feral_state");
    /** C2S: feral player asks to respawn. */
    public static final class_2960 FERAL_RESPAWN = ZombiePlague.id("feral_respawn");
    /** C2S: devouring a held body; carries the body's entity id. */
    public static final class_2960 DEVOUR = ZombiePlague.id("devour");
    /** Which gun keybinds the client must suppress. */
    public static final class_2960 GUN_RULES = ZombiePlague.id("gun_rules");

    /** Registers all server receivers. */
    public static void registerServerReceivers() {

        // Receivers run off the server thread, so game state is touched only inside
        // server.execute.
        ServerPlayNetworking.registerGlobalReceiver(STRUGGLE, (server, player, handler, buf, responseSender) ->
                server.execute(() -> GrabManager.onStruggleInput(player))
        );

        ServerPlayNetworking.registerGlobalReceiver(FERAL_RESPAWN, (server, player, handler, buf, responseSender) ->
                server.execute(() -> FeralManager.respawn(player))
        );

        ServerPlayNetworking.registerGlobalReceiver(DEVOUR, (server, player, handler, buf, responseSender) -> {
            // The id is read here on the network thread, because the buffer cannot be used once
            // this handler returns.
            int bodyId = buf.method_10816();
            server.execute(() -> {
                // The id is resolved in the sender's own world; a stale or non-living id silently
                // does nothing.
                class_1297 target = player.method_37908().method_8469(bodyId);
                if (target instanceof class_1309 living) {
                    DevourManager.refreshGrip(player, living);
                }
            });
        });
    }
}
