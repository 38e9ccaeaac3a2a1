// Stand-in for Fabric API's EntityRendererRegistry: the renderer factory for each modded entity type, which the host's renderer dispatcher reads.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private EntityRendererRegistry() {}

    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = Collections.synchronizedMap(new LinkedHashMap<>());

    public static <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> factory) {
        FACTORIES.put(entityType, factory);
    }

    // Host hooks.

    /** The factory registered for type, or null. */
    @SuppressWarnings("unchecked")
    public static <E extends class_1297> class_5617<E> get(class_1299<E> type) {
        return (class_5617<E>) FACTORIES.get(type);
    }
}
