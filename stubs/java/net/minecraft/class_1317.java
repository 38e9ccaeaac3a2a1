// Stand-in for Minecraft 1.20.1's SpawnRestriction (class_1317): per-type placement and predicate for natural spawns.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one spawn placement and predicate per registered type.
 */
public final class class_1317 {
    private record Entry(class_1319 location, class_2902.class_2903 heightmap, class_4306<?> predicate) {}
    private static final Map<class_1299<?>, Entry> RESTRICTIONS = new HashMap<>();

    private class_1317() {}

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_1319 location, class_2902.class_2903 heightmap, class_4306<T> predicate) { // register
        if (RESTRICTIONS.putIfAbsent(type, new Entry(location, heightmap, predicate)) != null) {
            throw new IllegalStateException("Restriction already registered for " + type);
        }
    }

    /** canSpawn: the registered predicate, or for unregistered monsters the dark check. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean canSpawn(class_1299<?> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry entry = RESTRICTIONS.get(type);
        if (entry != null) return ((class_4306) entry.predicate()).test(type, world, reason, pos, random);
        // The game passes every unregistered type, while here unregistered monsters also get the
        // dark check.
        if (type.method_5891() == class_1311.field_6302) return class_1588.method_20680((class_1299) type, world, reason, pos, random);
        return true;
    }

    public enum class_1319 {
        field_6317, // ON_GROUND
        IN_WATER, NO_RESTRICTIONS
    }

    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random);
    }
}
