/*
 * Handles one infection step for a player on each call. Feral players go to FeralManager alone.
 * Every other server player first runs the gas, undead presence and devour checks, then infection
 * progress. Progress grows with the INFECTION_SPEED game rule until stage5Ticks, and stage changes
 * are announced and synced. Symptoms are refreshed every 40 ticks, and stage 5 players keep the
 * zombified effect, starvation checks and optional daylight burning. Uninfected, immune and
 * below-stage-5 players have the stage 5 modifier removed on every call.
 */
package dev.apoc.zombieplague.infection;

import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.effect.ModEffects;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class InfectionTicker {
    private InfectionTicker() {}

    public static void tick(class_1657 player) {
        class_1937 world = player.method_37908();
        // Only server players on the server world are processed; the sync, message and effect
        // calls below rely on the class_3222 cast.
        if (world.field_9236 || !(player instanceof class_3222 sp)) return;
        // Feral players skip everything below, including progress and the three exposure checks.
        if (((InfectedPlayer) player).zp$isFeral()) {
            FeralManager.tickFeral(sp);
            return;
        }
        // Runs regardless of infection state.
        GasExposure.tick(sp);
        UndeadPresence.tick(sp);
        DevourManager.tick(sp);
        InfectedPlayer data = (InfectedPlayer) player;
        PlagueConfig cfg = PlagueConfig.get();

        if (!data.zp$isInfected()) {
            // Not infected (e.g. cured): resync if needed and make sure stage 5 modifiers are gone.
            if (data.zp$getLastSyncedStage() != 0) InfectionSync.syncToAll(sp, true);
            clearZombieModifiers(sp);
            return;
        }

        if (InfectionApi.isImmune(player)) {
            // Pause progression while immune (creative, spectator or inoculated).
            clearZombieModifiers(sp);
            return;
        }

        // Read after the exposure checks, so stage changes made before this point, for example by
        // addProgress, are only resynced below and never announced.
        int before = data.zp$getStage();
        // Natural infection progression: the speed game rule is in hundredths of a tick per tick,
        // the remainder is applied as a chance for one extra tick.
        if (data.zp$getInfectionTicks() < cfg.stage5Ticks
                && ModGameRules.bool(world, ModGameRules.INFECTION_ENABLED)) {
            // Speed 250 gives a step of 2 plus a 50% chance of a third tick. Speed 50 gives 0 or 1
            // tick with equal odds, and 100 gives exactly one. Zero or negative speeds add
            // nothing, since the roll of 0 to 99 never falls below a remainder of 0 or less.
            int speed = ModGameRules.integer(world, ModGameRules.INFECTION_SPEED);
            int step = speed / 100;
            if (sp.method_6051().method_43048(100) < (speed % 100)) step++;
            if (step > 0) data.zp$setInfectionTicks(Math.min(cfg.stage5Ticks, data.zp$getInfectionTicks() + step));
        }
        int stage = data.zp$getStage();

        if (stage != before) {
            announceStage(sp, stage);
            InfectionSync.syncToAll(sp, true);
        } else if (data.zp$getLastSyncedStage() != stage) {
            InfectionSync.syncToAll(sp, true);
        }

        applySymptoms(sp, stage);

        // Below stage 5 the zombified effect is removed on every call, so lowering the stage by
        // any means drops it within one call.
        if (stage >= 5) {
            tickZombieBody(sp, cfg);
        } else {
            clearZombieModifiers(sp);
        }
    }

    private static void announceStage(class_3222 sp, int stage) {
        // Stages with no message, 0 or above 5, send nothing. Stages 3 and up add a sound, and
        // stage 5 plays a second one.
        class_2561 msg = switch (stage) {
            case 1 -> class_2561.method_43470("Stage 1 - Exposure. Your skin feels cold.").method_27692(class_124.field_1080);
            case 2 -> class_2561.method_43470("Stage 2 - Fever. Your arms are getting heavy.").method_27692(class_124.field_1054);
            case 3 -> class_2561.method_43470("Stage 3 - Convulsions. You can't stop shaking.").method_27692(class_124.field_1065);
            case 4 -> class_2561.method_43470("Stage 4 - Collapse. The dead no longer see you as food.").method_27692(class_124.field_1061);
            case 5 -> class_2561.method_43470("Stage 5 - Turned. You are one of them now.").method_27695(class_124.field_1079, class_124.field_1067);
            default -> null;
        };
        if (msg != null) {
            sp.method_7353(msg, false);
            if (stage >= 3) {
                sp.method_37908().method_8396(null, sp.method_24515(),
                        class_3417.field_15174, class_3419.field_15248, 0.6f, 0.6f);
            }
        }
        if (stage == 5) {
            sp.method_37908().method_8396(null, sp.method_24515(),
                    class_3417.field_15168, class_3419.field_15248, 1.0f, 0.8f);
        }
    }

    private static void applySymptoms(class_3222 sp, int stage) {
        // The steady effects last 60 ticks or more, longer than this 40-tick interval, so they
        // overlap and never lapse; the rolled effects come and go.
        if (sp.field_6012 % 40 != 0) return; // refresh hidden-particle effects every 2s
        switch (stage) {
            case 1 -> {
                // Each roll happens once per refresh, so this is a 15% chance every 40 ticks.
                if (sp.method_6051().method_43057() < 0.15f)
                    sp.method_6092(hidden(class_1294.field_5903, 100, 0));
            }
            case 2 -> {
                sp.method_6092(hidden(class_1294.field_5911, 60, 0));
                if (sp.method_6051().method_43057() < 0.25f)
                    sp.method_6092(hidden(class_1294.field_5916, 80, 0));
            }
            case 3 -> {
                sp.method_6092(hidden(class_1294.field_5911, 60, 1));
                sp.method_6092(hidden(class_1294.field_5901, 60, 0));
                if (sp.method_6051().method_43057() < 0.4f)
                    sp.method_6092(hidden(class_1294.field_5916, 120, 0));
                if (sp.method_6051().method_43057() < 0.2f)
                    sp.method_37908().method_8396(null, sp.method_24515(),
                            class_3417.field_15174, class_3419.field_15248, 0.4f, 0.5f);
            }
            case 4 -> {
                sp.method_6092(hidden(class_1294.field_5911, 60, 1));
                sp.method_6092(hidden(class_1294.field_5901, 60, 1));
                sp.method_6092(hidden(class_1294.field_5909, 60, 0));
                // This 400-tick effect is reapplied every 40 ticks, so it stays near full length
                // for all of stage 4.
                sp.method_6092(hidden(class_1294.field_5925, 400, 0));
                if (sp.method_6051().method_43057() < 0.5f)
                    sp.method_6092(hidden(class_1294.field_5916, 140, 0));
            }
            case 5 -> {
                // Stage 5 also gets this effect from tickZombieBody every 20 ticks.
                sp.method_6092(ModEffects.zombifiedInstance());
                if (sp.method_6051().method_43057() < 0.3f)
                    sp.method_37908().method_8396(null, sp.method_24515(),
                            class_3417.field_15174, class_3419.field_15248, 0.5f, 0.7f);
            }
        }
    }

    private static void tickZombieBody(class_3222 sp, PlagueConfig cfg) {
        // Keep the Zombified modifier topped up.
        if (sp.field_6012 % 20 == 0) sp.method_6092(ModEffects.zombifiedInstance());
        // The starvation check runs on every call at stage 5, with no throttle.
        FeralManager.checkStarvation(sp);
        if (cfg.stage5BurnsInDaylight) tickDaylightBurn(sp);
    }

    private static void tickDaylightBurn(class_3222 sp) {
        class_1937 world = sp.method_37908();
        // Every guard in these lines must pass before any burn: the world conditions, the player's
        // own state, a dimension without a ceiling, and sky at the block built from the player's
        // position.
        if (!world.method_8530() || world.method_8419() || world.method_8546()) return;
        if (sp.method_5869() || sp.method_5771()) return;
        if (world.method_8597().comp_643()) return; // dimensions with a ceiling get no real skylight
        class_2338 pos = class_2338.method_49637(sp.method_23317(), sp.method_23320(), sp.method_23321());
        if (!world.method_8311(pos)) return;
        class_1799 helmet = sp.method_6118(class_1304.field_6169);
        if (helmet.method_7960()) {
            // A bare head is set alight for 8. Otherwise a 5% roll per call costs the helmet 1
            // durability, about one point per 20 calls, and the callback handles it breaking in
            // the head slot.
            sp.method_5639(8);
        } else if (sp.method_6051().method_43057() < 0.05f) {
            helmet.method_7956(1, sp, p -> p.method_20235(class_1304.field_6169));
        }
    }

    /** Remove stage-5-only modifiers. */
    public static void clearZombieModifiers(class_3222 sp) {
        // The null check covers an unset effect, and removal only happens when the player has the
        // effect.
        if (ModEffects.ZOMBIFIED != null && sp.method_6059(ModEffects.ZOMBIFIED))
            sp.method_6016(ModEffects.ZOMBIFIED);
    }

    private static class_1293 hidden(class_1291 effect, int duration, int amplifier) {
        // Every symptom shares these three flags, so symptoms differ only in effect, duration and
        // amplifier.
        return new class_1293(effect, duration, amplifier, false, false, true);
    }
}
