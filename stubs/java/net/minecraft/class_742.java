// Stand-in for Minecraft 1.20.1's AbstractClientPlayerEntity (class_742): a player on the client; game mode and skin come from the player list.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    /** This player's entry in the client's player list, or null. */
    public class_640 getPlayerListEntry() {
        class_310 client = class_310.method_1551();
        return client == null || client.method_1562() == null ? null : client.method_1562().method_2871(method_5667());
    }

    @Override
    public boolean method_7325() { // isSpectator
        class_640 entry = getPlayerListEntry();
        return entry != null && entry.getGameMode() == class_1934.field_9219;
    }

    @Override
    public boolean method_7337() { // isCreative
        class_640 entry = getPlayerListEntry();
        return entry != null && entry.getGameMode() == class_1934.CREATIVE;
    }
}
