// Stand-in for Minecraft 1.20.1's Brain (class_4095): the memories a mob remembers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_4095 {
    private final Map<class_4140<?>, Object> memories = new HashMap<>();

    /**
     * Unlike the game, any type is stored.
     */
    public <U> void method_18878(class_4140<U> type, U value) { // remember
        if (value == null) memories.remove(type);
        else memories.put(type, value);
    }
    @SuppressWarnings("unchecked")
    public <U> Optional<U> getOptionalMemory(class_4140<U> type) { return Optional.ofNullable((U) memories.get(type)); }
}
