// Stand-in for Minecraft 1.20.1's ServerCommandSource (class_2168): who runs a command, where, with which permission level.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    public static final SimpleCommandExceptionType REQUIRES_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final class_1297 entity;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final MinecraftServer server;

    public class_2168(class_1297 entity, class_243 position, class_3218 world, int level, String name, MinecraftServer server) {
        this.entity = entity;
        this.position = position;
        this.world = world;
        this.level = level;
        this.server = server;
    }

    public class_243 method_9222() { return position; } // getPosition
    public class_3218 method_9225() { return world; } // getWorld
    public MinecraftServer method_9211() { return server; } // getServer
    public boolean method_9259(int required) { return level >= required; } // hasPermissionLevel
    public class_3222 getPlayer() { return entity instanceof class_3222 p ? p : null; }
    public class_3222 method_9207() throws CommandSyntaxException { // getPlayerOrThrow
        if (entity instanceof class_3222 p) return p;
        throw REQUIRES_PLAYER.create();
    }

    /** sendFeedback: tells the source (a player is told in chat; the console prints it). */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored here; when it is true, Minecraft also tells other operators.
        class_2561 text = feedback.get();
        if (entity instanceof class_3222 p) p.sendSystemMessage(text);
        else System.out.println(text.getString());
    }
    public void sendError(class_2561 message) {
        if (entity instanceof class_3222 p) p.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
