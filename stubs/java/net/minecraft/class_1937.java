// Stand-in for Minecraft 1.20.1's World (class_1937): entities, time and weather, sky, game rules, sounds on a flat ground.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.WORLD, new class_2960("minecraft", "overworld"));
    public static final class_5321<class_1937> NETHER = class_5321.method_29179(class_7924.WORLD, new class_2960("minecraft", "the_nether"));

    /** A sound that was played: recorded, not heard. */
    public record PlayedSound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {}

    public final boolean field_9236; // isClient
    private final class_5321<class_1937> key;
    private final class_2874 dimension;
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final class_5819 random = class_5819.method_43047();
    private final java.util.Set<class_2338> roofs = new java.util.HashSet<>();
    private long time, timeOfDay = 1000;
    private boolean raining, thundering;
    private class_2338 spawnPos = new class_2338(0, 64, 0);
    private float spawnAngle;

    protected class_1937(boolean isClient, class_5321<class_1937> key, class_2874 dimension) {
        this.field_9236 = isClient;
        this.key = key;
        this.dimension = dimension;
    }

    public abstract class_1928 method_8450(); // getGameRules
    public class_5321<class_1937> method_27983() { return key; } // getRegistryKey
    public class_2874 method_8597() { return dimension; } // getDimension
    public double groundLevel() { return 64; }
    public class_8109 getDamageSources() { return class_8109.INSTANCE; }

    // time and weather
    public long getTime() { return time; }
    public long getTimeOfDay() { return timeOfDay; }
    public void setTimeOfDay(long t) { timeOfDay = t; }
    /**
     * Day here is just the first 12000 ticks of each 24000 in a natural dimension, while vanilla
     * reads sky darkness, so rain or thunder can end its day early.
     */
    public boolean method_8530() { return dimension.natural() && timeOfDay % 24000 < 12000; } // isDay
    public boolean method_8419() { return raining; } // isRaining
    public boolean method_8546() { return thundering; } // isThundering
    public void setWeather(boolean raining, boolean thundering) {
        this.raining = raining || thundering;
        this.thundering = thundering;
    }
    protected void tickTime() {
        time++;
        // Time of day always advances here; vanilla stops it when the doDaylightCycle rule is off.
        timeOfDay++;
    }

    // sky: open unless a roof was put over the column
    public boolean method_8311(class_2338 pos) { // isSkyVisible
        // Only columns marked with setRoof count as covered, where vanilla reads the actual blocks
        // above the position.
        if (!dimension.comp_642()) return false;
        for (class_2338 roof : roofs) {
            if (roof.method_10263() == pos.method_10263() && roof.method_10260() == pos.method_10260() && roof.method_10264() > pos.method_10264()) return false;
        }
        return true;
    }
    public void setRoof(class_2338 pos, boolean present) {
        if (present) roofs.add(pos); else roofs.remove(pos);
    }

    public class_2338 method_43126() { return spawnPos; } // getSpawnPos
    public float method_43127() { return spawnAngle; } // getSpawnAngle
    public void setSpawnPos(class_2338 pos, float angle) {
        spawnPos = pos;
        spawnAngle = angle;
    }

    // entities
    public class_1297 method_8469(int id) { return entities.get(id); } // getEntityById
    public Iterable<class_1297> iterateEntities() { return new ArrayList<>(entities.values()); }
    public List<class_1657> getPlayers() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_1657 p) players.add(p);
        return players;
    }
    public class_1657 method_18470(UUID uuid) { // getPlayerByUuid
        for (class_1657 p : getPlayers()) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) { // getEntitiesByClass
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { // getNonSpectatingEntities
        return method_8390(type, box, e -> !e.method_7325());
    }

    /** spawnEntity: adds the entity to this world. */
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481()) return false;
        entity.setWorld(this);
        entities.put(entity.method_5628(), entity);
        onEntityAdded(entity);
        return true;
    }
    protected void onEntityAdded(class_1297 entity) { }
    /** Called by Entity.remove: the entity leaves this world. */
    public void onEntityRemoved(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    // sounds and particles are recorded
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // The except player is ignored and every sound is recorded, while vanilla doesn't send the
        // sound to that player.
        sounds.add(new PlayedSound(sound, category, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, volume, pitch));
    }
    public void playSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, category, x, y, z, volume, pitch));
    }
    public void playSoundFrom(class_1297 source, class_3414 sound, float volume, float pitch) {
        playSound(null, source.method_23317(), source.method_23318(), source.method_23321(), sound,
                source instanceof class_1657 ? class_3419.field_15248 : class_3419.field_15251, volume, pitch);
    }
    /**
     * A fixed difficulty of 2.0 everywhere, where vanilla derives it from world difficulty, time,
     * moon phase and how long the chunk was inhabited.
     */
    public class_1266 method_8404(class_2338 pos) { return new class_1266(2.0f); } // getLocalDifficulty

    /** One tick of every entity, in the order they were added. */
    protected void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities.values())) {
            if (!e.method_31481() && e.method_37908() == this) e.method_5773();
        }
    }
}
