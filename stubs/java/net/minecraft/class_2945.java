// Stand-in for Minecraft 1.20.1's DataTracker (class_2945): an entity's tracked values, copied from the server entity to its client twin.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_IDS = new HashMap<>();

    private final class_1297 owner;
    private final Map<Integer, Object> values = new HashMap<>();

    public class_2945(class_1297 owner) { this.owner = owner; }

    /** registerData: ids are unique along a class's superclass chain. */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> type, class_2941<T> handler) {
        int id = 0;
        for (Class<?> c = type.getSuperclass(); c != null; c = c.getSuperclass()) {
            Integer taken = NEXT_IDS.get(c);
            if (taken != null) {
                id = taken;
                break;
            }
        }
        id = Math.max(id, NEXT_IDS.getOrDefault(type, 0));
        // DataTracker throws for ids above 254; here ids have no limit.
        NEXT_IDS.put(type, id + 1);
        return new class_2940<>(id, handler);
    }

    public <T> void method_12784(class_2940<T> key, T value) { // startTracking
        if (values.containsKey(key.id())) throw new IllegalArgumentException("Duplicate id value for " + key.id());
        values.put(key.id(), value);
    }
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { // get
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Unknown tracked data " + key.id() + " of " + owner);
        return (T) values.get(key.id());
    }
    /**
     * No onTrackedDataSet call, unlike DataTracker.
     */
    public <T> void method_12778(class_2940<T> key, T value) { // set
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Unknown tracked data " + key.id() + " of " + owner);
        values.put(key.id(), value);
    }

    /** The client twin takes the server entity's values. */
    public void copyFrom(class_2945 other) {
        values.putAll(other.values);
    }
}
