/*
 * Keeps a client-side table from player UUID to infection stage, filled by put. The tick countdown
 * is kept for the local player only. clear resets both tables.
 */
package dev.apoc.zombieplague.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_310;

/**
 * Client side infection state. Holds every tracked player's stage plus your own countdown.
 */
public final class ClientInfectionState {
    private static final Map<UUID, Integer> STAGES = new HashMap<>();
    /**
     * -1 is the value for no countdown, and it is also what clear restores.
     */
    private static int selfTicks = -1;

    private ClientInfectionState() {}

    public static void put(UUID uuid, int stage, int ticks) {
        STAGES.put(uuid, stage);
        class_310 mc = class_310.method_1551();
        // The countdown is stored only when the UUID matches the local player. For anyone else,
        // only the stage is kept.
        if (mc.field_1724 != null && mc.field_1724.method_5667().equals(uuid)) selfTicks = ticks;
    }

    public static int getStage(UUID uuid) {
        // Untracked players, and the local player before any update, read as stage 0.
        return STAGES.getOrDefault(uuid, 0);
    }

    public static int getSelfStage() {
        class_310 mc = class_310.method_1551();
        return mc.field_1724 == null ? 0 : getStage(mc.field_1724.method_5667());
    }

    public static int getSelfTicks() {
        return selfTicks;
    }

    public static void clear() {
        STAGES.clear();
        selfTicks = -1;
    }
}
