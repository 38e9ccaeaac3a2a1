package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.util.GunBlocker;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Client enforcement of the gun rule. While the selected stack is a gun the player can't use, the
 * attack and use keys and the gun mod's own keys are suppressed.
 */
public final class GunBlockClient {
    /** Cached gun-mod check per key binding. */
    private static final Map<class_304, Boolean> GUN_KEYS = new IdentityHashMap<>();
    private static boolean active;
    private static int messageCooldown;

    private GunBlockClient() {}

    /** True while the held item is a gated gun you aren't allowed to use. */
    public static boolean isBlocking(class_310 client) {
        // Checks the main-hand stack only.
        return client.field_1724 != null && GunBlocker.cannotUse(client.field_1724, client.field_1724.method_6047());
    }

    /** Called each client tick to refresh whether we're currently suppressing gun input. */
    public static void tick(class_310 client) {
        // The message cooldown counts down every tick, even while not blocking.
        if (messageCooldown > 0) messageCooldown--;
        active = isBlocking(client);
    }

    /**
     * True if this key press should be cancelled: attack and use always, any other key only if it
     * belongs to the gun mod.
     */
    public static boolean suppresses(class_304 key) {
        if (!active) {
            return false;
        }
        class_310 client = class_310.method_1551();
        if (key == client.field_1690.field_1886 || key == client.field_1690.field_1904) return true;
        // Results are cached per binding object; reset() clears the cache, for example when the
        // rules change.
        return GUN_KEYS.computeIfAbsent(key, k -> GunBlocker.isGunModKey(k.method_1431(), k.method_1423()));
    }

    /** Shows the blocked message, throttled so it doesn't spam while the button is held. */
    public static void notifyBlocked() {
        class_310 client = class_310.method_1551();
        if (messageCooldown > 0 || client.field_1724 == null) return;
        // 40 ticks between messages while the key is held.
        messageCooldown = 40;
        client.field_1724.method_7353(GunBlocker.message(), true);
    }

    public static void reset() {
        active = false;
        GUN_KEYS.clear();
    }
}
