package dev.apoc.zombieplague.infection;

import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.config.PlagueConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Devouring: an infected player grips a living villager (or a configured mob), holds it in front
 * of them and bites it, healing and feeding with each bite.
 *
 * <p>The grip has to be refreshed regularly; once refreshes stop, the victim is let go and the
 * hold effects are cleared.</p>
 */
public final class DevourManager {
    /**
     * Tag added to a creature on each bite.
     */
    public static final String DEVOURED_TAG = "zombieplague_devoured";
    /** How long the grip survives without a refresh before the victim is let go. */
    private static final int GRIP_TIMEOUT = 10;

    private static class Grip {
        UUID victim;
        int lastRefresh;
        int nextBite;
    }

    /**
     * One grip per player, keyed by the player's UUID; the victim is stored as a UUID and looked
     * up again each tick.
     */
    private static final Map<UUID, Grip> GRIPS = new HashMap<>();
    private static Set<class_1299<?>> extraCache;

    private DevourManager() {}

    /** Drop the cached extra entries so they are rebuilt from the config. */
    public static void clearCache() {
        extraCache = null;
    }

    /** Villagers always; the config list adds the rest. */
    public static boolean isDevourable(class_1309 target) {
        if (target instanceof class_1646) return true;
        // Built lazily on first use and kept until clearCache, so config edits need that call to
        // take effect.
        if (extraCache == null) {
            extraCache = new HashSet<>();
            for (String raw : PlagueConfig.get().extraDevourable) {
                class_2960 id = class_2960.method_12829(raw);
                // Unparsable ids and ids missing from the entity type registry are skipped.
                if (id != null && class_7923.field_41177.method_10250(id)) {
                    extraCache.add(class_7923.field_41177.method_10223(id));
                }
            }
        }
        return extraCache.contains(target.method_5864());
    }

    /** Can this player do it right now. */
    public static boolean canDevour(class_3222 player, class_1309 target) {
        if (!PlagueConfig.get().devourLiveMobs) return false;
        if (!ModGameRules.bool(player.method_37908(), ModGameRules.DEVOUR_LIVING)) return false;
        if (InfectionApi.getStage(player) < PlagueConfig.get().eatCorpseMinStage) return false;
        if (!target.method_5805() || target.method_31481()) return false;
        return isDevourable(target);
    }

    /** True while some player has this entity gripped. */
    public static boolean isHeld(class_1297 entity) {
        // Linear scan over all grips, so cost grows with the number of players devouring.
        for (Grip grip : GRIPS.values()) {
            if (entity.method_5667().equals(grip.victim)) return true;
        }
        return false;
    }

    /** Starts or re-arms the player's grip on the target. */
    public static void refreshGrip(class_3222 player, class_1309 target) {
        if (!canDevour(player, target)) return;
        // 16 is squared, so the grip can only start or renew within 4 blocks.
        if (player.method_5858(target) > 16.0D) return;

        Grip grip = GRIPS.get(player.method_5667());
        // Switching to a different target starts a fresh grip instead of carrying over the bite
        // schedule.
        if (grip == null || !target.method_5667().equals(grip.victim)) {
            grip = new Grip();
            grip.victim = target.method_5667();
            // Setting the next bite to the current tick makes the first bite land on the next
            // tick.
            grip.nextBite = player.field_6012;
            GRIPS.put(player.method_5667(), grip);
            player.method_37908().method_8396(null, target.method_24515(), class_3417.field_14670,
                    class_3419.field_15248, 0.8F, 1.5F);
        }
        grip.lastRefresh = player.field_6012;
    }

    /** Hold the victim and bite it until the grip lapses or the victim can no longer be devoured. */
    public static void tick(class_3222 player) {
        Grip grip = GRIPS.get(player.method_5667());
        if (grip == null) return;

        // Player age is compared, so the timeout counts ticks of this player.
        if (player.field_6012 - grip.lastRefresh > GRIP_TIMEOUT) {
            release(player);
            return;
        }

        class_1309 victim = findVictim(player, grip.victim);
        if (victim == null || !victim.method_5805() || !canDevour(player, victim)
                || player.method_5858(victim) > 25.0D) {
            release(player);
            return;
        }

        hold(player, victim);

        if (player.field_6012 >= grip.nextBite) {
            grip.nextBite = player.field_6012 + PlagueConfig.get().devourCooldown;
            bite(player, victim);
        }
    }

    private static class_1309 findVictim(class_3222 player, UUID id) {
        if (id == null) return null;
        // The cast assumes this only runs on the server world.
        class_1297 found = ((class_3218) player.method_37908()).method_14190(id);
        return found instanceof class_1309 living ? living : null;
    }

    /** Hold the victim just in front of the player, facing them. */
    private static void hold(class_3222 player, class_1309 victim) {
        // A point 1.1 blocks ahead along the player's yaw, at zero pitch, so looking up or down
        // does not lift the victim.
        class_243 ahead = player.method_19538().method_1019(
                class_243.method_1030(0.0F, player.method_36454()).method_1029().method_1021(1.1D));

        victim.method_18799(class_243.field_1353);
        victim.field_6037 = true;
        victim.field_6017 = 0F;
        // The victim's yaw is turned 180 degrees so it faces the player.
        victim.method_5808(ahead.field_1352, player.method_23318(), ahead.field_1350,
                player.method_36454() + 180.0F, 0.0F);
        victim.method_5847(player.method_36454() + 180.0F);
        victim.method_5636(player.method_36454() + 180.0F);

        if (victim instanceof class_1308 mob) {
            mob.method_5942().method_6340();
            mob.method_5980(null);
        }
        // A short, renewing pin and weakness: they cannot walk off, and a dropped grip stops
        // holding by itself.
        victim.method_6092(new class_1293(class_1294.field_5909, 10, 250, false, false, false));
        // Both effects last 10 ticks, matching the grip timeout, so they end on their own soon
        // after the grip lapses.
        victim.method_6092(new class_1293(class_1294.field_5911, 10, 3, false, false, false));

        if (player.field_6012 % 8 == 0) {
            victim.method_5783(class_3417.field_15139, 0.7F, 1.2F);
        }
    }

    private static void bite(class_3222 player, class_1309 victim) {
        PlagueConfig cfg = PlagueConfig.get();
        // Tag is added before damage, so it is present even if this bite kills the victim.
        victim.method_5780(DEVOURED_TAG);
        victim.method_5643(player.method_48923().method_48802(player), cfg.devourDamagePerBite);

        player.method_6025(cfg.devourHealPerBite);
        player.method_7344().method_7585(1, 0.2F);
        player.method_6104(player.method_6058());

        player.method_37908().method_8396(null, victim.method_24515(), class_3417.field_20614,
                class_3419.field_15248, 1.0F, 0.6F + player.method_6051().method_43057() * 0.2F);
        if (player.method_37908() instanceof class_3218 world) {
            world.method_14199(new class_2392(class_2398.field_11218,
                            new class_1799(class_1802.field_8511)),
                    victim.method_23317(), victim.method_23323(0.6), victim.method_23321(),
                    12, 0.25, 0.2, 0.25, 0.05);
            world.method_14199(class_2398.field_11209, victim.method_23317(), victim.method_23323(0.6),
                    victim.method_23321(), 4, 0.2, 0.2, 0.2, 0.0D);
        }
    }

    /** Drop the grip and clear the hold effects from the victim. */
    public static void release(class_3222 player) {
        Grip grip = GRIPS.remove(player.method_5667());
        if (grip == null) return;
        class_1309 victim = findVictim(player, grip.victim);
        // Effects are only cleared from a victim still alive and found in the player's current
        // world.
        if (victim != null && victim.method_5805()) {
            victim.method_6016(class_1294.field_5909);
            victim.method_6016(class_1294.field_5911);
        }
    }

    /** Forget a player's grip. */
    public static void forget(UUID id) {
        // Drops the grip without clearing effects on the victim; they expire on their own.
        GRIPS.remove(id);
    }
}
