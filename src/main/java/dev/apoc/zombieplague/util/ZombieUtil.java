package dev.apoc.zombieplague.util;

import net.minecraft.class_1297;
import net.minecraft.class_1642;
import net.minecraft.class_5136;

/**
 * Shared zombie checks used by several systems.
 */
public final class ZombieUtil {

    private ZombieUtil() {}

    /** Whether the entity counts as a zombie. */
    public static boolean isZombieLike(class_1297 entity) {
        return entity instanceof class_1642 || entity instanceof class_5136;
    }
}
