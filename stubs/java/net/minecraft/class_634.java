// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (class_634): the client end of the connection: the player list and entity spawns.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_634 implements class_2602 {
    private final class_310 client;
    private final Map<UUID, class_640> entries = new LinkedHashMap<>();

    public class_634(class_310 client) { this.client = client; }

    public class_640 method_2871(UUID uuid) { return entries.get(uuid); } // getPlayerListEntry
    public List<class_640> getPlayerList() { return new ArrayList<>(entries.values()); }

    /** The player list as the server sends it: entries added, updated (game mode) and removed. */
    public class_640 addEntry(UUID uuid, String name) { return entries.computeIfAbsent(uuid, u -> new class_640(u, name)); }
    public void removeEntry(UUID uuid) { entries.remove(uuid); }
    public void clearEntries() { entries.clear(); }

    /** onEntitySpawn: the client world makes the entity's twin. */
    @Override
    public void method_11112(class_2604 packet) {
        class_638 world = client.field_1687;
        if (world != null) world.addTwin(packet);
    }
}
