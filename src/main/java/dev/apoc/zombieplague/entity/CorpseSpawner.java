package dev.apoc.zombieplague.entity;

import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.DevourManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1531;
import net.minecraft.class_1543;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3988;
import net.minecraft.class_4048;
import net.minecraft.class_5418;
import net.minecraft.class_7923;

/**
 * Turns a mob's death into a {@link CorpseEntity} snapshot and decides the living form a
 * corpse rises into.
 */
public final class CorpseSpawner {

    /** NBT snapshot fields that describe the live mob rather than its remembered appearance. */
    private static final List<String> STRIPPED_KEYS = List.of(
            "Brain", "Attributes", "Memories", "UUID", "Leash", "Passengers",
            "ActiveEffects", "active_effects", "DeathTime", "HurtTime", "HurtByTimestamp",
            "Fire", "FallDistance", "OnGround", "Air", "PortalCooldown",
            "AbsorptionAmount", "InLove", "LoveCause", "Owner",
            "SleepingX", "SleepingY", "SleepingZ");

    /**
     * Excluded from corpses in onEntityRemoved.
     */
    private static final Set<class_1299<?>> BOSSES = Set.of(
            class_1299.field_6116, class_1299.field_6119);

    /** Mobs whose corpse has no flesh to eat, only bones. */
    private static final Set<class_1299<?>> BONES_ONLY = Set.of(
            class_1299.field_6137, class_1299.field_6098, class_1299.field_6076,
            class_1299.field_6075, class_1299.field_6099, class_1299.field_6059,
            class_1299.field_38384, class_1299.field_6078);

    /** Vanilla mobs that always count as humanoid for humanoid-only corpses. */
    private static final Set<class_1299<?>> HUMANOID = Set.of(
            class_1299.field_6051, class_1299.field_6071, class_1299.field_6123,
            class_1299.field_6054, class_1299.field_6050, class_1299.field_6095,
            class_1299.field_6137, class_1299.field_6098, class_1299.field_6076,
            class_1299.field_6077, class_1299.field_17713, class_1299.field_6145,
            class_1299.field_6105, class_1299.field_6117, class_1299.field_6090,
            class_1299.field_6065, class_1299.field_22281, class_1299.field_25751,
            class_1299.field_6091);

    /**
     * Config lists resolved to entity types on first use; clearCache forces them to be rebuilt
     * after a config change.
     */
    private static Set<class_1299<?>> blacklistCache;
    private static Set<class_1299<?>> bonesOnlyCache;
    private static Set<class_1299<?>> humanoidCache;

    private CorpseSpawner() {}

    /** Drops the cached config lists so they are rebuilt from the config on next use. */
    public static void clearCache() {
        blacklistCache = null;
        bonesOnlyCache = null;
        humanoidCache = null;
    }

    /**
     * Whether a dead mob counts as humanoid: the built-in list first, then the optional shape
     * detection, then the extra types named in the config.
     */
    private static boolean isHumanoid(class_1309 dead) {
        if (HUMANOID.contains(dead.method_5864())) return true;
        // This type counts as humanoid even though it is checked by class rather than listed.
        if (dead instanceof class_1642) return true;

        if (PlagueConfig.get().autoDetectHumanoidCorpses && looksHumanoid(dead)) return true;

        if (humanoidCache == null) {
            humanoidCache = new HashSet<>();
            // Ids that don't parse or aren't registered are skipped quietly, so a typo never fails
            // the lookup.
            for (String raw : PlagueConfig.get().extraHumanoidCorpses) {
                class_2960 id = class_2960.method_12829(raw);
                if (id != null && class_7923.field_41177.method_10250(id)) {
                    humanoidCache.add(class_7923.field_41177.method_10223(id));
                }
            }
        }
        return humanoidCache.contains(dead.method_5864());
    }

    /**
     * Shape heuristic. A few mob families always count; any other non-vanilla mob (creepers
     * excluded) counts when its base size is roughly that of a player.
     */
    private static boolean looksHumanoid(class_1309 dead) {
        if (dead instanceof class_3988 || dead instanceof class_1543
                || dead instanceof class_5418 || dead instanceof class_1547) return true;
        if (!(dead instanceof class_1308) || dead instanceof class_1548) return false;
        // Vanilla mobs only count through the lists above, never by size.
        if (class_7923.field_41177.method_10221(dead.method_5864()).method_12836().equals("minecraft")) return false;
        class_4048 size = dead.method_5864().method_18386();
        // The base size must be 0.5 to 0.8 wide and 1.6 to 2.2 tall, about the size of a player.
        return size.field_18067 >= 0.5f && size.field_18067 <= 0.8f
                && size.field_18068 >= 1.6f && size.field_18068 <= 2.2f;
    }

    /** Whether this mob leaves flesh to feed on (most do, some only leave bones). */
    private static boolean hasFlesh(class_1309 dead) {
        if (BONES_ONLY.contains(dead.method_5864())) return false;
        if (bonesOnlyCache == null) {
            bonesOnlyCache = new HashSet<>();
            for (String raw : PlagueConfig.get().bonesOnlyCorpses) {
                class_2960 id = class_2960.method_12829(raw);
                if (id != null && class_7923.field_41177.method_10250(id)) {
                    bonesOnlyCache.add(class_7923.field_41177.method_10223(id));
                }
            }
        }
        return !bonesOnlyCache.contains(dead.method_5864());
    }

    private static Set<class_1299<?>> blacklist() {
        if (blacklistCache == null) {
            blacklistCache = new HashSet<>();
            for (String raw : PlagueConfig.get().corpseBlacklist) {
                class_2960 id = class_2960.method_12829(raw);
                if (id != null && class_7923.field_41177.method_10250(id)) {
                    blacklistCache.add(class_7923.field_41177.method_10223(id));
                }
            }
        }
        return blacklistCache;
    }

    /** Decides whether this removal is a death that becomes a corpse. */
    public static void onEntityRemoved(class_1297 entity, class_3218 world) {
        if (!PlagueConfig.get().leaveCorpses) return;
        if (!ModGameRules.bool(world, ModGameRules.CORPSES)) return;
        // Only a kill turns into a corpse; unloading, despawning and other removals are ignored.
        if (entity.method_35049() != class_1297.class_5529.field_26998) return;
        if (!(entity instanceof class_1309 dead)) return;
        // Players and armor stands never leave a corpse.
        if (dead instanceof class_1657 || dead instanceof class_1531) return;
        if (BOSSES.contains(dead.method_5864())) return;
        if (blacklist().contains(dead.method_5864())) return;
        float size = PlagueConfig.get().corpseMaxSize;
        // Mobs wider or taller than the configured limit are skipped.
        if (dead.method_17681() > size || dead.method_17682() > size) return;
        if (PlagueConfig.get().humanoidCorpsesOnly && !isHumanoid(dead)) return;

        spawnCorpse(dead, world);
    }

    private static void spawnCorpse(class_1309 dead, class_3218 world) {
        class_2487 snapshot = new class_2487();
        try {
            // Failures while saving the mob are swallowed; the corpse then keeps whatever was
            // written before the failure.
            dead.method_5647(snapshot);
        } catch (Exception ignored) {
        }
        // Removing the state of the live mob leaves only the look, so the client renders a copy
        // that can't act.
        for (String key : STRIPPED_KEYS) {
            snapshot.method_10551(key);
        }
        class_2960 typeId = class_7923.field_41177.method_10221(dead.method_5864());
        snapshot.method_10582("id", typeId.toString());
        // Saved with its max health, at least 1, so the rebuilt model doesn't count as dead.
        snapshot.method_10548("Health", Math.max(1F, dead.method_6063()));

        boolean undead = dead.method_6046() == class_1310.field_6289;
        // Counts as large when 1.3 tall, 0.9 wide or 15 max health; large bodies rise as bloated
        // zombies.
        boolean large = dead.method_17682() >= 1.3F || dead.method_17681() >= 0.9F || dead.method_6063() >= 15F;
        // Max health / 4, kept within 2..8: 20 health gives 5 bites, 4 health gives 2, and 100
        // gives 8.
        int flesh = Math.max(2, Math.min(8, (int) (dead.method_6063() / 4F)));

        CorpseEntity corpse = ModEntities.CORPSE.method_5883(world);
        if (corpse == null) return;
        corpse.method_5808(dead.method_23317(), dead.method_23318(), dead.method_23321(), dead.method_36454(), 0F);
        corpse.initFromSnapshot(typeId.toString(), snapshot, undead, large, hasFlesh(dead), flesh, dead.method_43078());
        // A mob tagged as devoured leaves only its bones.
        if (dead.method_5752().contains(DevourManager.DEVOURED_TAG)) {
            corpse.stripToBones();
        }
        world.method_8649(corpse);
    }

    /**
     * The living form a corpse rises into. Villagers, piglins and horses turn into their vanilla
     * zombie forms; anything else becomes a plain zombie, or a special variant (bloated for large
     * bodies, runner otherwise) when the special-zombies rule is on.
     */
    public static class_1299<?> zombieFormFor(class_1937 world, String sourceTypeId, boolean largeBody) {
        class_1299<?> mapped = switch (sourceTypeId) {
            // These mapped types are always used, whatever the special-zombies rule says.
            case "minecraft:villager", "minecraft:wandering_trader" -> class_1299.field_6054;
            case "minecraft:piglin", "minecraft:piglin_brute" -> class_1299.field_6050;
            case "minecraft:horse", "minecraft:donkey", "minecraft:mule" -> class_1299.field_6048;
            default -> null;
        };
        if (mapped != null) return mapped;
        if (!ModGameRules.bool(world, ModGameRules.SPECIAL_ZOMBIES)) {
            return class_1299.field_6051;
        }
        return largeBody ? ModEntities.BLOATED_ZOMBIE : ModEntities.RUNNER_ZOMBIE;
    }

    /** True if the entity is a plague zombie variant. */
    public static boolean isSpecialVariant(class_1297 entity) {
        class_1299<?> type = entity.method_5864();
        // Brute and screamer never come out of zombieFormFor, but they still count here.
        return type == ModEntities.RUNNER_ZOMBIE || type == ModEntities.BRUTE_ZOMBIE
                || type == ModEntities.SCREAMER_ZOMBIE || type == ModEntities.BLOATED_ZOMBIE;
    }
}
