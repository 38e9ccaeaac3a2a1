// Stand-in for Minecraft 1.20.1's ClientWorld (class_638): the client's world: twins of the server world's entities, made from spawn packets and copied every tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_638 extends class_1937 {
    private final class_310 client;
    private final class_3218 mirrored;
    /** The server entity behind each twin, by id. */
    private final Map<Integer, class_1297> sources = new HashMap<>();
    /** Ids of server entities whose spawn packet made no twin (their type cannot be made here). */
    private final Set<Integer> untwinnable = new HashSet<>();

    public class_638(class_310 client, class_3218 mirrored) {
        super(true, mirrored.method_27983(), mirrored.method_8597());
        this.client = client;
        this.mirrored = mirrored;
        setTimeOfDay(mirrored.getTimeOfDay());
        setWeather(mirrored.method_8419(), mirrored.method_8546());
    }

    /** The server world this world mirrors. */
    public class_3218 getMirroredWorld() { return mirrored; }
    /** The rules the server sent (the integrated server's own). */
    @Override public class_1928 method_8450() { return mirrored.method_8450(); }
    /** The server entity a twin copies, or null. */
    public class_1297 sourceOf(class_1297 twin) { return sources.get(twin.method_5628()); }
    /** The twin of a server entity (or the local player for its server player), or null. */
    public class_1297 twinOf(class_1297 serverEntity) { return serverEntity == null ? null : method_8469(serverEntity.method_5628()); }

    /** onEntitySpawn: the twin is made from the packet: players as OtherClientPlayerEntity, others by their type. */
    public void addTwin(class_2604 packet) {
        // An id already present is ignored here; Minecraft's client world drops the old entity
        // with that id and adds the new one.
        if (entities.containsKey(packet.id())) return;
        class_1297 twin;
        if (packet.type() == class_1299.PLAYER) {
            class_640 entry = client.method_1562().method_2871(packet.uuid());
            // Without a player-list entry Minecraft skips the spawn with a warning instead of
            // naming the player from the UUID.
            twin = new class_745(this, packet.uuid(), entry != null ? entry.getProfileName() : packet.uuid().toString().substring(0, 8));
        } else {
            twin = packet.type().method_5883(this);
        }
        if (twin == null) return;
        twin.onSpawnPacket(packet);
        method_8649(twin);
    }

    /** Called every client tick: new server entities get twins from their spawn packets, every twin copies its entity, twins of removed entities go. */
    public void syncFrom(class_3218 server) {
        setTimeOfDay(server.getTimeOfDay());
        setWeather(server.method_8419(), server.method_8546());
        Set<Integer> live = new HashSet<>();
        for (class_1297 e : server.iterateEntities()) {
            if (e.method_31481()) continue;
            int id = e.method_5628();
            live.add(id);
            class_1297 twin = entities.get(id);
            if (twin == null) {
                if (untwinnable.contains(id)) continue;
                class_2596<class_2602> packet = e.method_18002();
                packet.method_11054(client.method_1562());
                twin = entities.get(id);
                if (twin == null) {
                    untwinnable.add(id);
                    continue;
                }
            }
            sources.put(id, e);
            if (twin == client.field_1724) continue; // the local player is synced by the client
            copyPosition(e, twin);
            copyState(e, twin, true);
            if (twin instanceof class_1309 living) updateLimbs(living);
        }
        untwinnable.retainAll(live);
        for (class_1297 twin : new ArrayList<>(entities.values())) {
            if (twin == client.field_1724) continue;
            class_1297 source = sources.get(twin.method_5628());
            if (source != null && live.contains(twin.method_5628()) && source.method_37908() == server) continue;
            sources.remove(twin.method_5628());
            class_1297.class_5529 reason = source != null && source.method_35049() != null ? source.method_35049() : class_1297.class_5529.field_26999;
            twin.remove(reason);
        }
    }

    /** The limbs swing with the distance moved since the last tick, as the client animates every living entity. */
    static void updateLimbs(class_1309 living) {
        double dx = living.method_23317() - living.prevX, dz = living.method_23321() - living.prevZ;
        living.field_42108.updateLimbs(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0f, 1.0f), 0.4f);
    }

    /** Place, rotation, velocity and ground contact, keeping the previous place for interpolation. */
    static void copyPosition(class_1297 from, class_1297 to) {
        to.prevX = to.method_23317();
        to.prevZ = to.method_23321();
        to.field_5982 = to.method_36454();
        to.field_6004 = to.method_36455();
        to.method_23327(from.method_23317(), from.method_23318(), from.method_23321());
        to.method_36456(from.method_36454());
        to.method_36457(from.method_36455());
        to.method_18799(from.method_18798());
        to.setOnGround(from.method_24828());
    }

    /** Age, fire, name, sprinting, pose, tracked data; for living entities also body and head yaw, hurt and death time, swing, health, effects and (if asked) equipment. */
    static void copyState(class_1297 from, class_1297 to, boolean equipment) {
        if (!(to instanceof class_746)) to.field_6012 = from.field_6012;
        to.method_20803(from.getFireTicks());
        to.method_5665(from.getCustomName());
        to.method_5880(from.isCustomNameVisible());
        if (!(to instanceof class_746) && to.method_5624() != from.method_5624()) to.method_5728(from.method_5624());
        to.field_6011.copyFrom(from.field_6011);
        to.pose = from.pose;
        if (!(from instanceof class_1309 src) || !(to instanceof class_1309 dst)) return;
        if (!(to instanceof class_746)) {
            dst.field_6220 = dst.field_6283;
            dst.field_6259 = dst.field_6241;
            dst.method_5636(src.field_6283);
            dst.method_5847(src.field_6241);
        }
        dst.field_6235 = src.field_6235;
        dst.field_6213 = src.field_6213;
        dst.field_6229 = src.field_6229;
        dst.field_6251 = src.field_6251;
        dst.handSwinging = src.handSwinging;
        copyAttribute(src, dst, class_5134.field_23716);
        copyAttribute(src, dst, class_5134.field_23719);
        dst.method_6033(src.method_6032());
        Map<class_1291, class_1293> effects = dst.getActiveStatusEffects();
        effects.clear();
        for (class_1293 e : src.getStatusEffects()) effects.put(e.method_5579(), new class_1293(e));
        if (equipment) {
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = src.method_6118(slot);
                dst.method_5673(slot, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
            }
        }
    }

    private static void copyAttribute(class_1309 from, class_1309 to, class_1320 attribute) {
        class_1324 source = from.getAttributeInstance(attribute), target = to.getAttributeInstance(attribute);
        if (source == null || target == null) return;
        target.setBaseValue(source.getBaseValue());
        for (class_1322 m : new ArrayList<>(target.getModifiers())) {
            if (source.getModifier(m.id()) == null) target.removeModifier(m.id());
        }
        for (class_1322 m : source.getModifiers()) {
            if (target.getModifier(m.id()) == null) target.addTemporaryModifier(m);
        }
    }
}
