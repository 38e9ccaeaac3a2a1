// Stand-in for Minecraft 1.20.1's MinecraftServer: the integrated server: two worlds, the player list, game rules, commands, queued tasks, 20 ticks a second.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_1928 gameRules = new class_1928();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int ticks;
    /** Whether what players are told is also printed to stdout (the start prints it). */
    public boolean printMessages = true;

    public MinecraftServer() {
        // Only the overworld and the Nether exist here; Minecraft also loads the End.
        worlds.put(class_1937.OVERWORLD, new class_3218(this, class_1937.OVERWORLD, class_2874.OVERWORLD));
        worlds.put(class_1937.NETHER, new class_3218(this, class_1937.NETHER, class_2874.NETHER));
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.getDispatcher(), null,
                CommandRegistrationCallback.RegistrationEnvironment.INTEGRATED);
    }

    public Iterable<class_3218> method_3738() { return worlds.values(); } // getWorlds
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); } // getWorld
    public class_3218 method_30002() { return worlds.get(class_1937.OVERWORLD); } // getOverworld
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public class_1928 getGameRules() { return gameRules; }
    public class_2170 getCommandManager() { return commandManager; }

    /** execute: queued and run at the start of the next server tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        ticks++;
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        for (class_3218 world : worlds.values()) world.tick();
    }
}
