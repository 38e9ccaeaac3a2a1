// Stand-in for Fabric API's BiomeModifications: natural spawn entries added by the mod, which the host's spawner adds to its lists.
package net.fabricmc.fabric.api.biome.v1;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import net.minecraft.class_1299;
import net.minecraft.class_1311;

public final class BiomeModifications {
    private BiomeModifications() {}

    private static final List<SpawnAddition> ADDITIONS = new CopyOnWriteArrayList<>();

    /** One addSpawn call: where it applies, the spawn group and type, its weight and group size range. */
    public record SpawnAddition(Predicate<BiomeSelectionContext> selector, class_1311 group, class_1299<?> type,
                                int weight, int minGroupSize, int maxGroupSize) {}

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType,
                                int weight, int minGroupSize, int maxGroupSize) {
        Objects.requireNonNull(selector, "selector");
        Objects.requireNonNull(spawnGroup, "spawnGroup");
        Objects.requireNonNull(entityType, "entityType");
        if (minGroupSize < 1 || maxGroupSize < minGroupSize)
            throw new IllegalArgumentException("bad group size " + minGroupSize + ".." + maxGroupSize);
        ADDITIONS.add(new SpawnAddition(selector, spawnGroup, entityType, weight, minGroupSize, maxGroupSize));
    }

    /** Host hook: every addition, in the order added. */
    public static List<SpawnAddition> spawnAdditions() {
        return List.copyOf(ADDITIONS);
    }
}
