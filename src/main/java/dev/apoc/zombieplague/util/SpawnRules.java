package dev.apoc.zombieplague.util;

import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.config.PlagueConfig;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

/**
 * Implements the <em>only zombies spawn</em> gamerule: vetoes non-zombie
 * monster spawns and removes banned mobs when they load.
 */
public final class SpawnRules {

    /**
     * Only these types are removed on load, and only when they are not whitelisted.
     */
    private static final Set<class_1299<?>> ALWAYS_REMOVED = Set.of(class_1299.field_6078);

    private static Set<class_1299<?>> whitelistCache;

    private SpawnRules() {}

    /** Whether the given spawn reason is a natural background spawn. */
    public static boolean isNaturalReason(class_3730 reason) {
        return reason == class_3730.field_16459
                || reason == class_3730.field_16472
                || reason == class_3730.field_16474
                || reason == class_3730.field_16527
                || reason == class_3730.field_16469;
    }

    /**
     * Whether an entity may spawn under the gamerule.
     *
     * @return true if the spawn may proceed
     */
    public static boolean isAllowed(class_1297 entity) {
        // Zombie-like entities pass before the category check. Only entities in category
        // field_6302 are checked against the whitelist.
        if (ZombieUtil.isZombieLike(entity)) return true;
        if (entity.method_5864().method_5891() != class_1311.field_6302) return true;
        return whitelist().contains(entity.method_5864());
    }

    /** Drops the cached whitelist. */
    public static void clearCache() {
        whitelistCache = null;
    }

    /**
     * Raw ids that fail to parse or are not registered are skipped silently. The set stays cached
     * until clearCache is called.
     */
    private static Set<class_1299<?>> whitelist() {
        if (whitelistCache == null) {
            whitelistCache = new HashSet<>();
            for (String raw : PlagueConfig.get().monsterWhitelist) {
                class_2960 id = class_2960.method_12829(raw);
                if (id != null && class_7923.field_41177.method_10250(id)) {
                    whitelistCache.add(class_7923.field_41177.method_10223(id));
                }
            }
        }
        return whitelistCache;
    }

    /**
     * Removes banned mobs when they load while the gamerule is on.
     */
    public static void onEntityLoad(class_1297 entity, class_3218 world) {
        // The gamerule is checked first, so when it is off no entity is touched.
        if (!ModGameRules.bool(world, ModGameRules.ONLY_ZOMBIES_SPAWN)) return;
        if (!(entity instanceof class_1308 mob)) return;
        if (!ALWAYS_REMOVED.contains(mob.method_5864())) return;
        if (whitelist().contains(mob.method_5864())) return;
        // Named or persistent mobs are kept.
        if (mob.method_16914() || mob.method_5947()) return;
        // Only reached for unnamed, non-persistent, non-whitelisted mobs of a type in
        // ALWAYS_REMOVED.
        mob.method_31472();
    }
}
