// Stand-in for Minecraft 1.20.1's PlayerManager (class_3324): players joining, leaving and respawning; their saved data.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    /** What a player who left was saved as, by UUID, loaded again when they join. */
    private final Map<UUID, class_2487> saved = new HashMap<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; } // getPlayerList
    public class_3222 getPlayer(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
    public class_3222 getPlayer(String name) {
        for (class_3222 p : players) if (p.getEntityName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** A player joins: made at the world spawn (or loaded from their save), added to their world, then JOIN fires. */
    public class_3222 join(UUID uuid, String name, int permissionLevel) {
        return join(uuid, name, permissionLevel, null);
    }

    /** The same for the player of the integrated client, which connects before JOIN fires, as a real client is connected by then. */
    public class_3222 join(UUID uuid, String name, int permissionLevel, class_310 client) {
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, uuid, name);
        class_2338 spawn = world.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, world.method_43127(), 0);
        // Saves live only in this map for the life of this object; the game reads player data
        // files from the world's folder.
        class_2487 data = saved.remove(uuid);
        if (data != null) {
            player.readNbt(data);
            class_3218 home = server.method_3847(class_5321.method_29179(class_7924.WORLD, new class_2960(data.method_10558("Dimension"))));
            if (home != null) {
                world = home;
                player.setWorld(home);
            }
        }
        player.setPermissionLevel(permissionLevel);
        players.add(player);
        world.addPlayer(player);
        if (client != null) client.connect(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.getSender(player), server);
        return player;
    }

    /** A player leaves: DISCONNECT fires, the player is saved and removed. */
    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        saved.put(player.method_5667(), save(player));
        players.remove(player);
        player.remove(class_1297.class_5529.UNLOADED_WITH_PLAYER);
    }

    public class_2487 save(class_3222 player) {
        class_2487 nbt = new class_2487();
        player.method_5647(nbt);
        nbt.method_10582("Dimension", player.method_37908().method_27983().method_29177().toString());
        return nbt;
    }

    /**
     * respawn: a new player object replaces the old one; COPY_FROM fires with alive = false after a
     * death and true for a copy that is not one (such as leaving the End). The new player stands at
     * their spawn point, else at the world spawn.
     */
    public class_3222 respawn(class_3222 old, boolean alive) {
        class_3218 world = server.method_3847(old.method_26281());
        if (world == null || old.method_26280() == null) world = server.method_30002();
        class_3222 fresh = new class_3222(server, world, old.method_5667(), old.getEntityName());
        fresh.setId(old.method_5628());
        fresh.setPermissionLevel(old.getPermissionLevel());
        fresh.setSpawnPoint(old.method_26281(), old.method_26280(), old.method_30631(), old.method_26282());
        fresh.field_13974.changeGameMode(old.field_13974.method_14257());
        if (alive) {
            class_2487 data = new class_2487();
            old.method_5647(data);
            fresh.readNbt(data);
        } else {
            // The spawn point is used as it stands, with no check that its bed or anchor is still
            // there, as the game makes.
            class_2338 spawn = old.method_26280() != null ? old.method_26280() : world.method_43126();
            fresh.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, world.method_43127(), 0);
        }
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, fresh, alive);
        old.remove(class_1297.class_5529.field_26999);
        players.set(players.indexOf(old), fresh);
        world.addPlayer(fresh);
        return fresh;
    }
}
