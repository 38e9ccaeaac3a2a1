/*
 * Registers the /plague command tree and runs each subcommand against the server's infection,
 * corpse and config systems. register builds a single Brigadier literal whose branches each end in
 * one static handler. A branch without a targets argument acts on the source's own player. Every
 * branch except self-info requires permission level 2. Handlers call InfectionApi, CorpseEntity or
 * the config and cache classes, report a feedback line to the source, and return a count as the
 * command result.
 */
package dev.apoc.zombieplague.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.entity.CorpseEntity;
import dev.apoc.zombieplague.entity.CorpseSpawner;
import dev.apoc.zombieplague.infection.DevourManager;
import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.util.GunBlocker;
import dev.apoc.zombieplague.util.SpawnRules;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2300;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlagueCommand {
    private PlagueCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Only the self form of info is open to everyone. Its targets form, and every other
        // branch, is gated by requires(s -> s.method_9259(2)). Stage is limited to 0–5, advance
        // ticks to 1–1,000,000 and corpse radius to 1–512 by the argument types, so the handlers
        // get no values outside those ranges.
        dispatcher.register(class_2170.<class_2168>method_9247("plague")
                .then(class_2170.<class_2168>method_9247("info")
                        .executes(ctx -> info(ctx.getSource(), List.of(ctx.getSource().method_9207())))
                        .then(class_2170.<class_2300>method_9244("targets", class_2186.method_9308())
                                .requires(s -> s.method_9259(2))
                                .executes(ctx -> info(ctx.getSource(), class_2186.method_9312(ctx, "targets")))))
                .then(class_2170.<class_2168>method_9247("stage")
                        .requires(s -> s.method_9259(2))
                        .then(class_2170.<Integer>method_9244("stage", IntegerArgumentType.integer(0, 5))
                                .executes(ctx -> setStage(ctx.getSource(), List.of(ctx.getSource().method_9207()),
                                        IntegerArgumentType.getInteger(ctx, "stage")))
                                .then(class_2170.<class_2300>method_9244("targets", class_2186.method_9308())
                                        .executes(ctx -> setStage(ctx.getSource(), class_2186.method_9312(ctx, "targets"),
                                                IntegerArgumentType.getInteger(ctx, "stage"))))))
                .then(class_2170.<class_2168>method_9247("infect")
                        .requires(s -> s.method_9259(2))
                        .executes(ctx -> infect(ctx.getSource(), List.of(ctx.getSource().method_9207())))
                        .then(class_2170.<class_2300>method_9244("targets", class_2186.method_9308())
                                .executes(ctx -> infect(ctx.getSource(), class_2186.method_9312(ctx, "targets")))))
                .then(class_2170.<class_2168>method_9247("cure")
                        .requires(s -> s.method_9259(2))
                        .executes(ctx -> cure(ctx.getSource(), List.of(ctx.getSource().method_9207())))
                        .then(class_2170.<class_2300>method_9244("targets", class_2186.method_9308())
                                .executes(ctx -> cure(ctx.getSource(), class_2186.method_9312(ctx, "targets")))))
                .then(class_2170.<class_2168>method_9247("advance")
                        .requires(s -> s.method_9259(2))
                        .then(class_2170.<Integer>method_9244("ticks", IntegerArgumentType.integer(1, 1_000_000))
                                .executes(ctx -> advance(ctx.getSource(), List.of(ctx.getSource().method_9207()),
                                        IntegerArgumentType.getInteger(ctx, "ticks")))
                                .then(class_2170.<class_2300>method_9244("targets", class_2186.method_9308())
                                        .executes(ctx -> advance(ctx.getSource(), class_2186.method_9312(ctx, "targets"),
                                                IntegerArgumentType.getInteger(ctx, "ticks"))))))
                .then(class_2170.<class_2168>method_9247("corpses")
                        .requires(s -> s.method_9259(2))
                        .then(class_2170.<class_2168>method_9247("clear")
                                .executes(ctx -> corpses(ctx.getSource(), 64, false))
                                .then(class_2170.<Integer>method_9244("radius", IntegerArgumentType.integer(1, 512))
                                        .executes(ctx -> corpses(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "radius"), false))))
                        .then(class_2170.<class_2168>method_9247("rise")
                                .executes(ctx -> corpses(ctx.getSource(), 32, true))
                                .then(class_2170.<Integer>method_9244("radius", IntegerArgumentType.integer(1, 512))
                                        .executes(ctx -> corpses(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "radius"), true)))))
                .then(class_2170.<class_2168>method_9247("reload")
                        .requires(s -> s.method_9259(2))
                        .executes(ctx -> reload(ctx.getSource()))));
    }

    /**
     * One feedback line per target. The return value is the number of targets, clean ones
     * included.
     */
    private static int info(class_2168 source, Collection<class_3222> targets) {
        for (var player : targets) {
            int stage = InfectionApi.getStage(player);
            int ticks = InfectionApi.getTicks(player);
            if (stage <= 0) {
                source.method_9226(() -> class_2561.method_43470(player.method_5477().getString() + ": clean")
                        .method_27692(class_124.field_1060), false);
            } else {
                // Remaining time is the tick threshold for the next stage minus elapsed ticks,
                // divided by 20. Stage 2 at 2400 ticks with a stage-3 threshold of 6000 gives
                // 180s.
                int next = PlagueConfig.get().ticksForStage(stage + 1);
                // At stage 5 the threshold computed above goes unused, and "fully turned" is shown
                // instead.
                String remaining = stage >= 5 ? "fully turned" : ((next - ticks) / 20) + "s to stage " + (stage + 1);
                source.method_9226(() -> class_2561.method_43470(player.method_5477().getString()
                        + ": stage " + stage + " (" + ticks / 20 + "s elapsed, " + remaining + ")")
                        .method_27692(class_124.field_1065), false);
            }
        }
        return targets.size();
    }

    /**
     * Sets each target directly to the given stage. The feedback passes true, as every changing
     * subcommand here does, while info passes false.
     */
    private static int setStage(class_2168 source, Collection<class_3222> targets, int stage) {
        for (var player : targets) InfectionApi.setStage(player, stage);
        source.method_9226(() -> class_2561.method_43470("Set " + targets.size() + " player(s) to stage " + stage), true);
        return targets.size();
    }

    private static int infect(class_2168 source, Collection<class_3222> targets) {
        int count = 0;
        for (var player : targets) {
            // Only players for whom tryInfect returns true are counted, so the reported number can
            // be lower than the number of targets.
            if (InfectionApi.tryInfect(player, "command")) count++;
        }
        // Copying to a local that is never reassigned lets the feedback lambda capture the final
        // count.
        int infected = count;
        source.method_9226(() -> class_2561.method_43470("Infected " + infected + " player(s)"), true);
        return infected;
    }

    private static int cure(class_2168 source, Collection<class_3222> targets) {
        for (var player : targets) InfectionApi.cure(player);
        source.method_9226(() -> class_2561.method_43470("Cured " + targets.size() + " player(s)"), true);
        return targets.size();
    }

    private static int advance(class_2168 source, Collection<class_3222> targets, int ticks) {
        // Adds the same tick amount to each target with the source tag "command". The result is
        // the target count, although the message does not include it.
        for (var player : targets) InfectionApi.addProgress(player, ticks, "command");
        source.method_9226(() -> class_2561.method_43470("Advanced infection by " + ticks + " ticks"), true);
        return targets.size();
    }

    /**
     * Acts on every corpse inside a cube of side 2 × radius centred on the source position. Clear
     * defaults to a radius of 64 and rise to 32. With rise set, each corpse is forced to rise;
     * otherwise each is cleared.
     */
    private static int corpses(class_2168 source, int radius, boolean rise) {
        class_3218 world = source.method_9225();
        class_243 pos = source.method_9222();
        class_238 box = new class_238(
                pos.field_1352 - radius, pos.field_1351 - radius, pos.field_1350 - radius,
                pos.field_1352 + radius, pos.field_1351 + radius, pos.field_1350 + radius
        );
        // The predicate accepts every CorpseEntity found in the box.
        var found = world.method_8390(CorpseEntity.class, box, c -> true);
        for (var corpse : found) {
            if (rise) corpse.forceRise();
            else corpse.method_31472();
        }
        String verb = rise ? "Raised " : "Cleared ";
        source.method_9226(() -> class_2561.method_43470(verb + found.size() + " corpse(s)"), true);
        // The command result is the number of corpses found, whether raised or cleared.
        return found.size();
    }

    private static int reload(class_2168 source) {
        // The config is loaded first, so the caches cleared next are rebuilt from the new values
        // the next time they are read.
        PlagueConfig.load();
        SpawnRules.clearCache();
        CorpseSpawner.clearCache();
        GunBlocker.clearCache();
        DevourManager.clearCache();
        // Re-push gun rules to every online player.
        for (var player : source.method_9211().method_3760().method_14571()) {
            // Clients get gun rules only through this packet, so without the resend, online
            // players would keep the rules from before the reload.
            GunBlocker.sendRules(player);
        }
        source.method_9226(() -> class_2561.method_43470("Reloaded zombieplague.json")
                .method_27692(class_124.field_1060), true);
        // Reload always returns 1, whatever the number of players.
        return 1;
    }
}
