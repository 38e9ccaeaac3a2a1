// Stand-in for Fabric API's FabricEntityTypeBuilder: builds an EntityType from a spawn group, a factory and dimensions.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Objects;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1311 spawnGroup;
    private final class_1299.class_4049<T> factory;
    private class_4048 dimensions;

    protected FabricEntityTypeBuilder(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        this.spawnGroup = Objects.requireNonNull(spawnGroup, "spawnGroup");
        this.factory = Objects.requireNonNull(factory, "factory");
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        return new FabricEntityTypeBuilder<>(spawnGroup, factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = Objects.requireNonNull(dimensions, "dimensions");
        return this;
    }

    // The host copies every entity to its client twin each tick, so a tracking range and update rate
    // have nothing to limit: they are checked and not kept.
    public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) {
        if (range < 0) throw new IllegalArgumentException("negative track range " + range);
        return this;
    }

    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) {
        if (rate < 1) throw new IllegalArgumentException("tracked update rate must be at least 1, was " + rate);
        return this;
    }

    public class_1299<T> build() {
        // Unset dimensions throw here, while Fabric API's builder starts from default dimensions
        // and builds without them.
        if (dimensions == null) throw new IllegalStateException("dimensions were not set");
        return new class_1299<>(factory, spawnGroup, dimensions);
    }
}
