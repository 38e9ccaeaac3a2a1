/*
 * Turns a fully infected, starving player into a feral body and returns them later.
 * checkStarvation applies its gates and calls goFeral, which spawns the body, stores a feral flag
 * and the body's UUID on the player through InfectedPlayer, switches the player's game mode and
 * points their camera at the body. tickFeral uses that stored id every tick to keep the game mode
 * and camera fixed on the body, or hands the camera back once the body is gone. respawn clears
 * both stored values, cures and restores the player, and moves them. Each state change is sent to
 * the client as a single boolean packet.
 */
package dev.apoc.zombieplague.infection;

import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.entity.FeralZombieEntity;
import dev.apoc.zombieplague.entity.ModEntities;
import dev.apoc.zombieplague.net.ModPackets;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5321;

/**
 * Feral manager. A fully turned player who hits zero hunger turns into a {@link FeralZombieEntity}
 * and spectates it. On respawn the player is cured, healed, fed and moved to their respawn point.
 */
public final class FeralManager {
    private FeralManager() {}

    /** Server-only, gamerule-gated, stage-gated. */
    public static void checkStarvation(class_3222 sp) {
        if (!ModGameRules.bool(sp.method_37908(), ModGameRules.FERAL_ON_STARVE)) return;
        if (InfectionApi.isImmune(sp)) return;
        InfectedPlayer data = (InfectedPlayer) sp;
        if (data.zp$isFeral()) return;
        // Stage 5 and above counts as fully turned; earlier stages never go feral from hunger.
        if (InfectionApi.getStage(sp) < 5) return;
        if (sp.method_7344().method_7586() > 0) return;
        goFeral(sp);
    }

    /** Spawn the body and make the player spectate it. Server worlds only. */
    public static void goFeral(class_3222 sp) {
        if (!(sp.method_37908() instanceof class_3218 world)) return;
        InfectedPlayer data = (InfectedPlayer) sp;
        // Without this guard a second call would spawn another body and overwrite the stored body
        // id.
        if (data.zp$isFeral()) return;

        FeralZombieEntity body = ModEntities.FERAL_ZOMBIE.method_5883(world);
        // Returning here, before any player state is touched, keeps a player from being flagged
        // feral with no body.
        if (body == null) return;
        body.method_5808(sp.method_23317(), sp.method_23318(), sp.method_23321(), sp.method_36454(), 0F);
        body.method_5943(world, world.method_8404(body.method_24515()), class_3730.field_16468, null, null);
        // Either the body takes the player's inventory, or it is only marked as theirs.
        if (PlagueConfig.get().feralTakesInventory) {
            body.absorb(sp);
        } else {
            body.markOwner(sp);
        }
        // The body joins the world only after absorb or markOwner has tied it to the player.
        world.method_8649(body);

        data.zp$setFeral(true);
        // findBody looks the body up by this id on every tick, so it must be set before the first
        // tickFeral.
        data.zp$setFeralBodyId(body.method_5667());

        // Spectator is what makes "spectate the feral" work natively.
        sp.method_7336(class_1934.field_9219);
        sp.method_14224(body);

        world.method_8396(null, sp.method_24515(), class_3417.field_15168, class_3419.field_15248, 1.2F, 0.6F);
        sp.method_7353(class_2561.method_43471("message.zombieplague.feral")
                .method_27695(class_124.field_1079, class_124.field_1067), false);
        sendFeralState(sp, true);
    }

    /** Every tick while feral: keep the player spectating the body. */
    public static void tickFeral(class_3222 sp) {
        InfectedPlayer data = (InfectedPlayer) sp;
        if (!data.zp$isFeral()) return;
        // Defend the spectator requirement - something flipped them back into survival.
        if (sp.field_13974.method_14257() != class_1934.field_9219) sp.method_7336(class_1934.field_9219);
        class_1297 body = findBody(sp);
        // A live body that the camera has drifted off is re-attached.
        if (body != null && body.method_5805()) {
            if (sp.method_14242() != body) sp.method_14224(body);
        } else if (sp.method_14242() != sp) {
            // Body is gone: give the camera back to the player.
            sp.method_14224(sp);
            // Sent only once: after the camera returns to the player, the else-if test is false on
            // later ticks.
            sp.method_7353(class_2561.method_43471("message.zombieplague.body_fell").method_27692(class_124.field_1080), false);
        }
        // Resends the feral flag every 100 ticks, for example at ages 100, 200 and 300.
        if (sp.field_6012 % 100 == 0) sendFeralState(sp, true);
    }

    private static class_1297 findBody(class_3222 sp) {
        UUID id = ((InfectedPlayer) sp).zp$getFeralBodyId();
        // A null result is treated by tickFeral as a body that is gone.
        if (id == null || sp.method_5682() == null) return null;
        // Scans every server world and returns the first match, so the body is found in any
        // dimension.
        for (class_3218 world : sp.method_5682().method_3738()) {
            class_1297 e = world.method_14190(id);
            if (e != null) return e;
        }
        return null;
    }

    /** Feral departure: cured, healed, fed, and moved to the respawn point. */
    public static void respawn(class_3222 sp) {
        InfectedPlayer data = (InfectedPlayer) sp;
        if (!data.zp$isFeral()) return;

        // Clearing the flag first makes repeated respawn calls return at the guard and stops
        // tickFeral from enforcing the game mode.
        data.zp$setFeral(false);
        data.zp$setFeralBodyId(null);
        sp.method_14224(sp); // re-attach camera
        sp.method_7336(class_1934.field_9215);

        InfectionApi.cure(sp);
        // Health is set to its maximum and food to 20.
        sp.method_6033(sp.method_6063());
        sp.method_7344().method_7580(20);
        sp.method_6012();
        sp.method_5646();
        sp.method_20803(0);
        moveToRespawnPoint(sp);

        sendFeralState(sp, false);
        sp.method_7353(class_2561.method_43471("message.zombieplague.woke_up").method_27692(class_124.field_1060), false);
    }

    private static void moveToRespawnPoint(class_3222 sp) {
        if (sp.method_5682() == null) return;
        class_2338 bed = sp.method_26280();
        class_5321<class_1937> dimension = sp.method_26281();
        class_3218 target = sp.method_5682().method_3847(dimension);
        // If there is no bed, the dimension is missing or no respawn spot is found, control falls
        // through to the overworld spawn.
        if (bed != null && target != null) {
            Optional<class_243> found = class_3222.method_26091(target, bed, sp.method_30631(), sp.method_26282(), true);
            if (found.isPresent()) {
                class_243 pos = found.get();
                sp.method_14251(target, pos.field_1352, pos.field_1351, pos.field_1350, sp.method_30631(), 0F);
                return;
            }
        }
        class_3218 overworld = sp.method_5682().method_30002();
        class_2338 spawn = overworld.method_43126();
        // Adding 0.5 centres the player in the spawn block; a spawn at x 10 becomes 10.5.
        sp.method_14251(overworld, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, overworld.method_43127(), 0F);
    }

    public static void sendFeralState(class_3222 sp, boolean feral) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(feral);
        ServerPlayNetworking.send(sp, ModPackets.FERAL_STATE, buf);
    }
}
