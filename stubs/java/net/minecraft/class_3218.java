// Stand-in for Minecraft 1.20.1's ServerWorld (class_3218): the server's world: entity load/unload events, particles (recorded) and plain natural spawning.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    /** A particle burst that was spawned: recorded, not drawn. */
    public record Particles(class_2394 effect, double x, double y, double z, int count) {}
    /** An entry of the natural monster spawn list. */
    public record SpawnEntry(class_1299<?> type, int weight, int minGroup, int maxGroup) {}

    public static final int SPAWN_INTERVAL = 100;
    public static final int MONSTER_CAP = 30;

    private final MinecraftServer server;
    public final List<Particles> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2874 dimension) {
        super(false, key, dimension);
        this.server = server;
    }

    @Override public class_1928 method_8450() { return server.getGameRules(); }

    public class_1297 method_14190(UUID uuid) { // getEntity
        for (class_1297 e : entities.values()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }
    /**
     * The burst is only recorded and count is returned, with offsets and speed ignored; Minecraft
     * sends the particles to nearby players and returns how many players got them.
     */
    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // spawnParticles
        particles.add(new Particles(effect, x, y, z, count));
        return count;
    }

    public void addPlayer(class_3222 player) { method_8649(player); }
    public void removePlayer(class_3222 player) {
        player.remove(class_1297.class_5529.CHANGED_DIMENSION);
        player.unsetRemoved();
    }

    @Override
    protected void onEntityAdded(class_1297 entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }
    @Override
    public void onEntityRemoved(class_1297 entity) {
        super.onEntityRemoved(entity);
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    public void tick() {
        tickTime();
        if (method_27983() == OVERWORLD && getTime() % SPAWN_INTERVAL == 0 && method_8450().method_8355(class_1928.DO_MOB_SPAWNING)) {
            spawnMonsters();
        }
        tickEntities();
    }

    /** The overworld's monster spawn list: the vanilla monsters plus what BiomeModifications added. */
    public List<SpawnEntry> monsterSpawnList() {
        List<SpawnEntry> list = new ArrayList<>();
        list.add(new SpawnEntry(class_1299.field_6051, 95, 4, 4));
        list.add(new SpawnEntry(class_1299.field_6137, 100, 4, 4));
        list.add(new SpawnEntry(class_1299.CREEPER, 100, 4, 4));
        list.add(new SpawnEntry(class_1299.SPIDER, 100, 4, 4));
        list.add(new SpawnEntry(class_1299.field_6078, 10, 1, 2));
        // Spawn-addition selectors see only whether this world is the overworld, not a biome, so
        // every addition for the overworld applies everywhere in it.
        BiomeSelectionContext context = new BiomeSelectionContext(method_27983() == OVERWORLD);
        for (BiomeModifications.SpawnAddition a : BiomeModifications.spawnAdditions()) {
            if (a.group() == class_1311.field_6302 && a.selector().test(context)) list.add(new SpawnEntry(a.type(), a.weight(), a.minGroupSize(), a.maxGroupSize()));
        }
        return list;
    }

    /** Picks a weighted entry and spawns its group near a random player, where the restriction and canSpawn allow. */
    public int spawnMonsters() {
        List<class_1657> players = getPlayers();
        if (players.isEmpty()) return 0;
        int monsters = method_8390(class_1308.class, new class_238(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), e -> e instanceof class_1569).size();
        if (monsters >= MONSTER_CAP) return 0;
        List<SpawnEntry> list = monsterSpawnList();
        int total = 0;
        for (SpawnEntry e : list) total += e.weight();
        int roll = random.method_43048(total);
        SpawnEntry chosen = list.get(0);
        for (SpawnEntry e : list) {
            if ((roll -= e.weight()) < 0) {
                chosen = e;
                break;
            }
        }
        class_1657 near = players.get(random.method_43048(players.size()));
        double angle = random.nextDouble() * Math.PI * 2, distance = 24 + random.nextDouble() * 16;
        int size = chosen.minGroup() + random.method_43048(chosen.maxGroup() - chosen.minGroup() + 1);
        int spawned = 0;
        for (int i = 0; i < size; i++) {
            class_2338 pos = class_2338.method_49637(near.method_23317() + Math.cos(angle) * distance + random.method_43048(5) - 2,
                    groundLevel(), near.method_23321() + Math.sin(angle) * distance + random.method_43048(5) - 2);
            if (spawnNaturally(chosen.type(), pos) != null) spawned++;
        }
        return spawned;
    }

    /** One natural spawn attempt of a type at a place: restriction, then canSpawn(world, NATURAL), then initialize and add. */
    public class_1308 spawnNaturally(class_1299<?> type, class_2338 pos) {
        if (!class_1317.canSpawn(type, this, class_3730.field_16459, pos, random)) return null;
        if (!(type.method_5883(this) instanceof class_1308 mob)) return null;
        mob.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.method_43057() * 360f, 0);
        if (!mob.method_5979(this, class_3730.field_16459)) return null;
        mob.method_5943(this, method_8404(pos), class_3730.field_16459, null, null);
        method_8649(mob);
        return mob;
    }

    /** Spawns a type the way a spawn egg, a spawner (which asks canSpawn) or a command does. */
    public class_1297 spawnByReason(class_1299<?> type, class_2338 pos, class_3730 reason) {
        class_1297 entity = type.method_5883(this);
        if (entity == null) return null;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        if (reason == class_3730.SPAWNER && entity instanceof class_1308 mob && !mob.method_5979(this, reason)) return null;
        if (entity instanceof class_1308 mob) mob.method_5943(this, method_8404(pos), reason, null, null);
        method_8649(entity);
        return entity;
    }
}
