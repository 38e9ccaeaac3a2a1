package dev.apoc.zombieplague.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dev.apoc.zombieplague.ZombiePlague;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Tunable values persisted to config/zombieplague.json. The file is rewritten
 * with the current values on every load.
 */
public class PlagueConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "zombieplague.json";

    /**
     * Replaced wholesale by load(), so callers should fetch it through get() each time rather than
     * keep a reference.
     */
    private static PlagueConfig INSTANCE = new PlagueConfig();

    public static PlagueConfig get() {
        return INSTANCE;
    }

    // monster population
    public List<String> monsterWhitelist = new ArrayList<>();
    public boolean boostZombieSpawns = false;
    public int extraZombieSpawnWeight = 100;
    public boolean spawnCustomVariants = true;
    public int runnerSpawnWeight = 25;
    public int screamerSpawnWeight = 10;
    public int bloatedSpawnWeight = 12;
    public int bruteSpawnWeight = 5;

    // stage timings (ticks of accumulated infection; 20 = 1s)
    public int stage2Ticks = 60 * 60;        // 3 min
    /**
     * Thresholds must rise from stage 2 to 5, because stageFor checks them from the highest down.
     */
    public int stage3Ticks = 60 * 120;       // 6 min
    public int stage4Ticks = 60 * 180;       // 9 min
    public int stage5Ticks = 60 * 240;       // 12 min

    // infection
    public float biteInfectionChance = 0.05f;
    public float grabChance = 0.15f;
    public int grabCooldownTicks = 300;
    public int grabBiteDelay = 50;    // ticks from grab to first bite (~2.5s to react)
    public int grabStruggleNeeded = 9;
    public float grabBiteDamage = 4.0f;

    /**
     * 600 ticks = 30s at 20 ticks per second.
     */
    public int rottenFleshTicks = 60 * 10;   // 30s
    public float rottenFleshStartChance = 0.2f;

    public int vialImmunityTicks = 6000;
    /**
     * Compared as "stage >= this", so the default of 5 lets the vial cure stages 1 through 4.
     */
    public int vialCureFailsAtStage = 5;   // vial cure fails at this stage and above

    public int gasInfectionSeconds = 3;

    // bloated zombie: on death, bursts into a poison gas cloud
    public int gasCloudDurationTicks = 200;  // 10 seconds
    public float gasHealPerSecond = 1.0f;
    public float gasCloudRadius = 3.0f;

    // stage 5 zombie: slowed by stage5SlowdownPercent (25%), +3 attack damage,
    // +4 armor
    public boolean stage5BurnsInDaylight = true;
    public boolean stage5CanInfectOthers = true;
    /**
     * A fraction, not a whole percent: 0.25 means a quarter slower.
     */
    public double stage5SlowdownPercent = 0.25;
    public double stage5AttackBonus = 3.0;
    public double stage5ArmorBonus = 4.0;
    public boolean stage5NightVision = true;
    public boolean stage5CountsAsUndead = true;

    // mobs / villagers
    public int hungerImmuneAtStage = 3;
    public int ignoredAtStage = 4;

    public int shakeAtStage = 3;
    public int shakeMaxStage = 4;
    public int fearedAtStage = 5;
    public boolean hostilesIgnoreTurned = true;

    public boolean turnedCanBeRetaliatedAgainst = true;
    public int armsOutAtStage = 4;

    // corpses
    public boolean leaveCorpses = true;
    /** Body types that are never turned into corpses. */
    public List<String> corpseBlacklist = new ArrayList<>();
    public List<String> bonesOnlyCorpses = new ArrayList<>();
    public boolean humanoidCorpsesOnly = true;
    /** Extra body types treated as humanoid in humanoidCorpsesOnly mode. */
    public List<String> extraHumanoidCorpses = new ArrayList<>();
    public boolean autoDetectHumanoidCorpses = true;
    public float corpseMaxSize = 3.0f;
    public boolean corpseLeavesSkeleton = true;
    public int corpseDecayTicks = 72000;
    public int corpseZombifyTicks = 24000;
    public int eatCorpseMinStage = 5;
    public float corpseHealPerBite = 3.0f;
    public int corpseEatCooldown = 16;
    public float corpseIntegrity = 10.0f;

    // zombie devouring: zombies eat living mobs, healing per bite
    public boolean devourLiveMobs = false;
    /** Extra entities zombies may devour. */
    public List<String> extraDevourable = new ArrayList<>();
    public float devourDamagePerBite = 2.0f;
    public float devourHealPerBite = 2.0f;
    public int devourCooldown = 10;

    // feral death
    public boolean feralTakesInventory = true;
    public int feralRespawnHoldTicks = 20;

    // weapons: turned zombies may not use guns from these mods
    public boolean turnedCanUseGuns = false;
    public int gunBlockStage = 5;
    /**
     * Wrapped in an ArrayList so the list stays mutable for Gson and for callers; List.of alone is
     * immutable.
     */
    public List<String> blockedGunMods = new ArrayList<>(List.of(
            "pointblank", "tacz", "cgm", "jeg", "scguns", "superbwarfare"));
    public List<String> blockedGunItems = new ArrayList<>();
    public List<String> allowedGunItems = new ArrayList<>();

    public boolean cureOnDeath = true;
    // golden apple cures anyone below this stage; enchanted cures nearly anyone
    public int goldenAppleCureFailsAtStage = 5;
    /**
     * 6 lies above the highest stage, so with the default no stage defeats the enchanted apple.
     */
    public int enchantedAppleCureFailsAtStage = 6;
    // golden carrot: one carrot reverses ~60s of infection
    public int goldenCarrotFailsAtStage = 5;
    /**
     * 1200 ticks = 60s, as stated above.
     */
    public int goldenCarrotReductionTicks = 1200;

    /** Stage for a given accumulated-infection ticks value. */
    public int stageFor(int infectionTicks) {
        // Negative counts map to stage 0, meaning not infected; 0 to 3599 ticks is stage 1 with
        // the defaults.
        if (infectionTicks < 0) return 0;
        // Checked highest first, so a count at or above several thresholds gets the highest stage
        // it reached; 10800 ticks gives stage 4.
        if (infectionTicks >= stage5Ticks) return 5;
        if (infectionTicks >= stage4Ticks) return 4;
        if (infectionTicks >= stage3Ticks) return 3;
        if (infectionTicks >= stage2Ticks) return 2;
        return 1;
    }

    /** Ticks threshold for entering a stage (0 for stages without one). */
    public int ticksForStage(int stage) {
        // Stages 0 and 1 and anything out of range return 0, meaning no entry threshold.
        return switch (stage) {
            case 2 -> stage2Ticks;
            case 3 -> stage3Ticks;
            case 4 -> stage4Ticks;
            case 5 -> stage5Ticks;
            default -> 0;
        };
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        try {
            if (Files.exists(path)) {
                // Fields absent from the file keep their initializer defaults, because Gson builds
                // the object through the no-arg constructor.
                INSTANCE = GSON.fromJson(Files.readString(path), PlagueConfig.class);
                // Gson returns null for empty input, so an empty file falls back to defaults.
                if (INSTANCE == null) {
                    INSTANCE = new PlagueConfig();
                }
            }
            // Always written back, which adds newly introduced fields to an older file.
            Files.writeString(path, GSON.toJson(INSTANCE));
        } catch (IOException | JsonParseException e) {
            ZombiePlague.LOGGER.error("Could not load zombieplague.json, using defaults", e);
            // A failed read, an unparsable file or a failed write all reset to defaults, even if the
            // file was already parsed.
            INSTANCE = new PlagueConfig();
        }
    }
}
