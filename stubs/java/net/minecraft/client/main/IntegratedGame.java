// Host stand-in (Minecraft 1.20.1's integrated game): one client and its server in one process; the actions tests and the start drive it with.
package net.minecraft.client.main;

import java.util.UUID;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class IntegratedGame {
    public final MinecraftServer server;
    public final class_310 client;
    public final class_3222 player;

    /** Loads the mod (entrypoints "main" then "client", once per process), starts the server and joins one player as op (level 2). */
    public IntegratedGame(String playerName) {
        FabricLoaderImpl.invokeEntrypoints("main");
        FabricLoaderImpl.invokeEntrypoints("client");
        server = new MinecraftServer();
        client = new class_310(server);
        player = server.method_3760().join(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes()), playerName, 2, client);
    }

    /** The local player as the server now has it (a respawn replaces the object). */
    public class_3222 player() {
        class_3222 current = client.serverPlayer();
        return current != null ? current : player;
    }

    /** One game tick: the server, then the client. */
    public void tick() {
        server.tick();
        client.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** Runs a typed command line as the local player; returns the command's result (0 on failure). */
    public int command(String line) {
        class_3222 p = player();
        return server.getCommandManager().execute(p.getCommandSource(), line);
    }

    /** A second player joins (no client of their own; packets to them are kept). */
    public class_3222 join(String name, int permissionLevel) {
        return server.method_3760().join(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name, permissionLevel);
    }
}
