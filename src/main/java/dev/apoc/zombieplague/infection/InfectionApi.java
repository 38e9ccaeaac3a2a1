/*
 * Server-side calls that read and change a player's infection by casting the player to
 * InfectedPlayer and writing its tick counter. Stage and infection are read back from that state
 * rather than stored here. Every mutator returns early on the client world. Each change made to a
 * server player ends with a forced InfectionSync.syncToAll, so every client learns the new stage
 * and ticks.
 */
package dev.apoc.zombieplague.infection;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.effect.ModEffects;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class InfectionApi {
    private InfectionApi() {}

    /**
     * Any entity that is not a player counts as uninfected, and getStage gives it stage 0, so
     * callers may pass any entity.
     */
    public static boolean isInfected(class_1297 entity) {
        return entity instanceof class_1657 player && ((InfectedPlayer) player).zp$isInfected();
    }

    public static int getStage(class_1297 entity) {
        return entity instanceof class_1657 player ? ((InfectedPlayer) player).zp$getStage() : 0;
    }

    public static int getTicks(class_1657 player) {
        return ((InfectedPlayer) player).zp$getInfectionTicks();
    }

    /**
     * Immunity blocks new infections and progress changes, but not setStage or cure, which skip
     * this check.
     */
    public static boolean isImmune(class_1657 player) {
        return player.method_7337() || player.method_7325() || isInoculated(player);
    }

    public static boolean isInoculated(class_1657 player) {
        // Reads as not inoculated while ModEffects.INOCULATED is null, instead of querying with a
        // null effect.
        return ModEffects.INOCULATED != null && player.method_6059(ModEffects.INOCULATED);
    }

    /** Begin a fresh infection. Returns true only if newly infected. */
    public static boolean tryInfect(class_1657 player, String cause) {
        // Refuses on the client world, for immune players and, just below, for players already
        // infected, so an existing infection is never reset to zero.
        if (player.method_37908().field_9236 || isImmune(player)) return false;
        InfectedPlayer data = (InfectedPlayer) player;
        if (data.zp$isInfected()) return false;
        // Zero ticks is where a new infection starts; cure and setStage store -1 to clear one.
        data.zp$setInfectionTicks(0);
        // The message, sound and sync need a server player; any other player only gets the tick
        // change.
        if (player instanceof class_3222 sp) {
            sp.method_7353(class_2561.method_43470("You have been infected. (" + cause + ")")
                    .method_27695(class_124.field_1077, class_124.field_1056), false);
            sp.method_37908().method_8396(null, sp.method_24515(),
                    class_3417.field_14986, class_3419.field_15248, 0.7f, 1.2f);
            InfectionSync.syncToAll(sp, true);
        }
        return true;
    }

    /** Add infection progress if already infected. If not infected, starts a fresh infection. */
    public static void addProgress(class_1657 player, int ticks, String cause) {
        if (player.method_37908().field_9236 || isImmune(player)) return;
        InfectedPlayer data = (InfectedPlayer) player;
        if (!data.zp$isInfected()) {
            // An uninfected player is infected instead of given the ticks, so the first call
            // starts at zero and the requested amount is dropped.
            tryInfect(player, cause);
            return;
        }
        // Progress stops at stage 5. Below it the total is capped at stage5Ticks: with a cap of
        // 1000, 950 ticks plus 100 stores 1000. Stage jumps made here are synced but never
        // announced, because InfectionTicker only announces changes it sees within one call.
        if (data.zp$getStage() >= 5) return;
        int max = PlagueConfig.get().stage5Ticks;
        data.zp$setInfectionTicks(Math.min(max, data.zp$getInfectionTicks() + ticks));
        if (player instanceof class_3222 sp) InfectionSync.syncToAll(sp, true);
    }

    /** Reduce infection progress. Returns true if any progress was lost. */
    public static boolean reduceProgress(class_1657 player, int ticks) {
        if (player.method_37908().field_9236 || isImmune(player)) return false;
        InfectedPlayer data = (InfectedPlayer) player;
        if (!data.zp$isInfected()) return false;
        int before = data.zp$getInfectionTicks();
        // Returns false when there is nothing to remove. The floor of 0 means reducing never
        // cures: 30 ticks minus 50 leaves 0 and still returns true.
        if (before <= 0) return false;
        data.zp$setInfectionTicks(Math.max(0, before - ticks));
        if (player instanceof class_3222 sp) {
            sp.method_37908().method_8396(null, sp.method_24515(),
                    class_3417.field_20613, class_3419.field_15248, 0.6f, 1.4f);
            InfectionSync.syncToAll(sp, true);
        }
        return true;
    }

    /** Jump straight to a stage. Pass 0 (or less) to cure. */
    public static void setStage(class_1657 player, int stage) {
        if (player.method_37908().field_9236) return;
        InfectedPlayer data = (InfectedPlayer) player;
        // Immunity is ignored here. A stage at or below zero stores -1, the cured value; any other
        // stage stores the config's tick count for it. Stage 5 modifiers are not removed here;
        // InfectionTicker clears them on its next call once the stage is below 5.
        data.zp$setInfectionTicks(stage <= 0 ? -1 : PlagueConfig.get().ticksForStage(stage));
        if (player instanceof class_3222 sp) InfectionSync.syncToAll(sp, true);
    }

    /** Cure a living player outright. */
    public static void cure(class_1657 player) {
        if (player.method_37908().field_9236) return;
        InfectedPlayer data = (InfectedPlayer) player;
        // Stores the same -1 as setStage(0), but also strips the stage 5 modifiers and plays a
        // sound at once instead of waiting for the ticker.
        data.zp$setInfectionTicks(-1);
        if (player instanceof class_3222 sp) {
            InfectionTicker.clearZombieModifiers(sp);
            sp.method_37908().method_8396(null, sp.method_24515(),
                    class_3417.field_14905, class_3419.field_15248, 0.8f, 1.0f);
            InfectionSync.syncToAll(sp, true);
        }
    }

    /** True if this player has reached stage 5. */
    public static boolean isZombiePlayer(class_1297 entity) {
        return getStage(entity) >= 5;
    }
}
