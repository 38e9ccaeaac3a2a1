// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (class_3222): game mode, camera entity, spawn point, teleports and the messages a player is told (printed to stdout).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225(this); // interactionManager
    public final class_3244 field_13987 = new class_3244(this); // networkHandler
    private final MinecraftServer server;
    private class_1297 cameraEntity;
    private class_2338 spawnPointPosition;
    private class_5321<class_1937> spawnPointDimension = class_1937.OVERWORLD;
    private float spawnAngle;
    private boolean spawnForced;
    private int permissionLevel;
    /** Everything this player was told: chat lines, and action-bar lines prefixed "[action bar] ". */
    public final List<String> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.server = server;
    }

    public MinecraftServer method_5682() { return server; }
    public class_3218 getServerWorld() { return (class_3218) method_37908(); }
    /**
     * A plain field here, set by setPermissionLevel; Minecraft asks the server for the player's
     * operator level instead.
     */
    public int getPermissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }
    public class_2168 getCommandSource() {
        return new class_2168(this, method_19538(), getServerWorld(), permissionLevel, getEntityName(), server);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        // Messages are only recorded and, when the server's printMessages is set, printed;
        // Minecraft sends them to the player's client.
        String line = (overlay ? "[action bar] " : "") + message.getString();
        messages.add(line);
        if (server.printMessages) System.out.println(line);
    }
    public void sendSystemMessage(class_2561 message) { method_7353(message, false); }

    // game mode
    @Override public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }
    @Override public boolean method_7337() { return field_13974.method_14257() == class_1934.CREATIVE; }
    public boolean method_7336(class_1934 mode) { // changeGameMode
        if (!field_13974.changeGameMode(mode)) return false;
        if (mode != class_1934.field_9219) method_14224(this);
        return true;
    }

    // camera
    public class_1297 method_14242() { return cameraEntity == null ? this : cameraEntity; } // getCameraEntity
    public void method_14224(class_1297 entity) { cameraEntity = entity == null ? this : entity; } // setCameraEntity

    // spawn point
    public class_2338 method_26280() { return spawnPointPosition; } // getSpawnPointPosition
    public class_5321<class_1937> method_26281() { return spawnPointDimension; } // getSpawnPointDimension
    public float method_30631() { return spawnAngle; } // getSpawnAngle
    public boolean method_26282() { return spawnForced; } // isSpawnForced
    public void setSpawnPoint(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced) {
        spawnPointDimension = dimension;
        spawnPointPosition = pos;
        spawnAngle = angle;
        spawnForced = forced;
    }

    /** teleport: to a place in a world; into another world the player moves over and AFTER_PLAYER_CHANGE_WORLD fires. */
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        class_3218 origin = getServerWorld();
        if (target == origin) {
            field_13987.method_14363(x, y, z, yaw, pitch);
            return;
        }
        origin.removePlayer(this);
        setWorld(target);
        method_5808(x, y, z, yaw, pitch);
        target.addPlayer(this);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, origin, target);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("playerGameType", field_13974.method_14257().ordinal());
        if (spawnPointPosition != null) {
            nbt.method_10569("SpawnX", spawnPointPosition.method_10263());
            nbt.method_10569("SpawnY", spawnPointPosition.method_10264());
            nbt.method_10569("SpawnZ", spawnPointPosition.method_10260());
            nbt.method_10556("SpawnForced", spawnForced);
            nbt.method_10548("SpawnAngle", spawnAngle);
            nbt.method_10582("SpawnDimension", spawnPointDimension.method_29177().toString());
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("playerGameType")) field_13974.changeGameMode(class_1934.values()[nbt.method_10550("playerGameType")]);
        if (nbt.method_10545("SpawnX")) {
            spawnPointPosition = new class_2338(nbt.method_10550("SpawnX"), nbt.method_10550("SpawnY"), nbt.method_10550("SpawnZ"));
            spawnForced = nbt.method_10577("SpawnForced");
            spawnAngle = nbt.method_10583("SpawnAngle");
            // An invalid SpawnDimension throws here, while Minecraft logs the error and falls back
            // to the overworld.
            spawnPointDimension = class_5321.method_29179(class_7924.WORLD, new class_2960(nbt.method_10558("SpawnDimension")));
        }
    }
}
