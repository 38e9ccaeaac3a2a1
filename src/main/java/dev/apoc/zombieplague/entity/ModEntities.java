/*
 * Creates the plague's entity types as static fields, so they are registered as soon as the class
 * is first loaded. register() then attaches their default attributes, spawn placement rules and
 * overworld biome spawns. Five mob types go through the shared build helper, and the corpse type
 * is built by hand with its own settings. register() reads the static fields, so calling it also
 * triggers their registration first.
 */
package dev.apoc.zombieplague.entity;

import dev.apoc.zombieplague.ZombiePlague;
import dev.apoc.zombieplague.config.PlagueConfig;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class ModEntities {
    /**
     * Width and height set the hitbox in blocks: runner, screamer and feral share 0.6 by 1.95, the
     * brute is 0.8 by 2.3, and the bloated variant is wider at 0.9 by 1.95.
     */
    public static final class_1299<RunnerZombieEntity> RUNNER_ZOMBIE =
            build("runner_zombie", RunnerZombieEntity::new, 0.6f, 1.95f);
    public static final class_1299<BruteZombieEntity> BRUTE_ZOMBIE =
            build("brute_zombie", BruteZombieEntity::new, 0.8f, 2.3f);
    public static final class_1299<ScreamerZombieEntity> SCREAMER_ZOMBIE =
            build("screamer_zombie", ScreamerZombieEntity::new, 0.6f, 1.95f);
    public static final class_1299<BloatedZombieEntity> BLOATED_ZOMBIE =
            build("bloated_zombie", BloatedZombieEntity::new, 0.9f, 1.95f);
    public static final class_1299<FeralZombieEntity> FERAL_ZOMBIE =
            build("feral_zombie", FeralZombieEntity::new, 0.6f, 1.95f);
    /**
     * Built outside the helper because it uses spawn group class_1311.field_17715 instead of
     * field_6302, a flat 1.0 by 0.6 box, and a tracked update rate of 10, which the helper never
     * sets.
     */
    public static final class_1299<CorpseEntity> CORPSE = class_2378.method_10230(
            class_7923.field_41177,
            ZombiePlague.id("corpse"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, CorpseEntity::new)
                    .dimensions(class_4048.method_18385(1.0f, 0.6f))
                    .trackRangeBlocks(64)
                    .trackedUpdateRate(10)
                    .build()
    );

    /**
     * Registers a type under ZombiePlague.id(name) in spawn group class_1311.field_6302 with a
     * 64-block tracking range. The class_1308 bound limits it to factories for that class and its
     * subclasses.
     */
    private static <T extends class_1308> class_1299<T> build(
            String name, class_1299.class_4049<T> factory, float width, float height) {
        return class_2378.method_10230(
                class_7923.field_41177,
                ZombiePlague.id(name),
                FabricEntityTypeBuilder.create(class_1311.field_6302, factory)
                        .dimensions(class_4048.method_18385(width, height))
                        .trackRangeBlocks(64)
                        .build()
        );
    }

    /**
     * Reads PlagueConfig once per call, so the flags and weights in effect at that moment decide
     * which biome spawns are added.
     */
    public static void register() {
        FabricDefaultAttributeRegistry.register(RUNNER_ZOMBIE, RunnerZombieEntity.createRunnerAttributes());
        FabricDefaultAttributeRegistry.register(BRUTE_ZOMBIE, BruteZombieEntity.createBruteAttributes());
        FabricDefaultAttributeRegistry.register(SCREAMER_ZOMBIE, ScreamerZombieEntity.createScreamerAttributes());
        FabricDefaultAttributeRegistry.register(BLOATED_ZOMBIE, BloatedZombieEntity.createBloatedAttributes());
        FabricDefaultAttributeRegistry.register(FERAL_ZOMBIE, FeralZombieEntity.createFeralAttributes());

        // The four naturally spawning variants share one identical class_1317 rule.
        class_1317.method_20637(RUNNER_ZOMBIE, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, class_1588::method_20680);
        class_1317.method_20637(BRUTE_ZOMBIE, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, class_1588::method_20680);
        class_1317.method_20637(SCREAMER_ZOMBIE, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, class_1588::method_20680);
        class_1317.method_20637(BLOATED_ZOMBIE, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, class_1588::method_20680);
        // The feral gets no spawn restriction and no natural biome spawns.

        PlagueConfig cfg = PlagueConfig.get();
        // Adds a further overworld spawn entry for class_1299.field_6051, in groups of two to
        // four, weighted by extraZombieSpawnWeight.
        if (cfg.boostZombieSpawns) {
            BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302,
                    class_1299.field_6051,
                    cfg.extraZombieSpawnWeight, 2, 4);
        }

        // Group sizes differ per variant: runners come in groups of one to three, bloated ones in
        // one or two, and screamers and brutes always alone. Each variant's weight comes from its
        // own config field.
        if (cfg.spawnCustomVariants) {
            BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302, RUNNER_ZOMBIE, cfg.runnerSpawnWeight, 1, 3);
            BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302, SCREAMER_ZOMBIE, cfg.screamerSpawnWeight, 1, 1);
            BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302, BLOATED_ZOMBIE, cfg.bloatedSpawnWeight, 1, 2);
            BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(),
                    class_1311.field_6302, BRUTE_ZOMBIE, cfg.bruteSpawnWeight, 1, 1);
        }
    }
}
