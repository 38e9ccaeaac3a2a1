// Stand-in for Minecraft 1.20.1's Entity (class_1297): position, motion, removal, tags, names, NBT and tracked data.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    public static final double GRAVITY = 0.08;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    public float field_5982, field_6004; // prevYaw, prevPitch
    public double prevX, prevZ;
    private boolean onGround;
    private class_5529 removalReason;
    private final Set<String> commandTags = new HashSet<>();
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean noGravity;
    private int fireTicks;
    public final class_5819 field_5974 = class_5819.method_43047(); // random
    public final class_2945 field_6011; // dataTracker
    public int field_6012; // age
    public float field_6017; // fallDistance
    public boolean field_6037; // velocityModified

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_6011 = new class_2945(this);
        method_5693();
    }

    protected abstract void method_5693(); // initDataTracker
    protected abstract void method_5749(class_2487 nbt); // readCustomDataFromNbt
    protected abstract void method_5652(class_2487 nbt); // writeCustomDataToNbt

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public int method_5628() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23320() { return y + method_17682() * 0.85; } // getEyeY
    public double method_23323(double heightScale) { return y + method_17682() * heightScale; } // getBodyY
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public void method_23327(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPos
    public void method_5808(double x, double y, double z, float yaw, float pitch) { // refreshPositionAndAngles
        method_23327(x, y, z);
        prevX = x; prevZ = z;
        method_36456(yaw);
        method_36457(pitch);
        field_5982 = yaw;
        field_6004 = pitch;
    }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public boolean method_24828() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean method_5740() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    public float method_17681() { return type.method_18386().field_18067; }
    public float method_17682() { return type.method_18386().field_18068; }
    public class_238 method_5829() {
        double w = method_17681() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }
    public double method_5858(class_1297 other) { // squaredDistanceTo
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Moves by the given motion; the world's ground (y = its ground level) stops a fall. */
    public void method_5784(class_1313 type, class_243 motion) {
        // Only a flat ground height stops motion in this stub, and nothing stops horizontal
        // motion, while the game's Entity.move collides with blocks and other entities.
        double ground = world == null ? Double.NEGATIVE_INFINITY : world.groundLevel();
        double ny = y + motion.field_1351;
        if (ny <= ground && motion.field_1351 <= 0) {
            ny = ground;
            onGround = true;
            velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
            field_6017 = 0;
        } else {
            onGround = false;
            if (motion.field_1351 < 0) field_6017 -= (float) motion.field_1351;
        }
        method_23327(x + motion.field_1352, ny, z + motion.field_1350);
    }

    /** One game tick: age, fire and, for entities the subclass does not move, plain gravity. */
    public void method_5773() {
        baseTick();
    }
    protected void baseTick() {
        prevX = x; prevZ = z;
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
        // Fire burns down with no water, lava or fire-immunity checks in this stub, unlike the
        // game's baseTick.
        if (fireTicks > 0) {
            if (!world.field_9236 && fireTicks % 20 == 0) method_5643(method_48923().onFire(), 1.0f);
            fireTicks--;
        }
    }

    public boolean method_5643(class_1282 source, float amount) { return false; } // damage
    public class_8109 method_48923() { return world.getDamageSources(); }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interact
    public boolean method_5863() { return false; } // canHit
    public boolean method_30948() { return false; } // isCollidable
    public boolean method_5810() { return false; } // isPushable
    public boolean method_49108() { return true; } // canBeHitByProjectile
    public boolean method_5805() { return !method_31481(); } // isAlive
    public boolean method_7325() { return false; } // isSpectator
    /** The body's pose: "standing", "sleeping", "swimming", "gliding" or "crawling"; the client twin copies it. */
    public String pose = "standing";
    /**
     * Swimming and crawling come from the pose string in this stub, whereas the game reads a flag
     * and the EntityPose from tracked data.
     */
    public boolean method_5681() { return pose.equals("swimming"); } // isSwimming
    public boolean method_20448() { return pose.equals("crawling"); } // isCrawling
    /**
     * Always false in this stub, where the game checks the fluid around the entity; isSneaking
     * below is likewise fixed, where the game reads a tracked flag.
     */
    public boolean method_5869() { return false; } // isSubmergedInWater
    public boolean method_5771() { return false; } // isInLava
    public boolean isSneaking() { return false; }
    private boolean sprinting;
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; } // setSprinting
    public boolean method_5624() { return sprinting; } // isSprinting

    /**
     * No fire-protection shortening in this stub, unlike the game for living entities.
     */
    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); } // setOnFireFor
    public void method_20803(int ticks) { fireTicks = ticks; } // setFireTicks
    public int getFireTicks() { return fireTicks; }
    public boolean isOnFire() { return fireTicks > 0; }
    public void method_5646() { fireTicks = 0; } // extinguish

    // removal
    public void method_31472() { remove(class_5529.field_26999); } // discard
    public void remove(class_5529 reason) {
        if (removalReason != null) return;
        removalReason = reason;
        if (world != null) world.onEntityRemoved(this);
    }
    public boolean method_31481() { return removalReason != null; }
    public class_5529 method_35049() { return removalReason; }
    /** Brings back an entity that moved to another world (removal undone). */
    public void unsetRemoved() { removalReason = null; }

    // tags and names
    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }
    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 getCustomName() { return customName; }
    public boolean method_16914() { return customName != null; }
    public void method_5880(boolean visible) { customNameVisible = visible; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }

    public class_1542 method_5775(class_1799 stack) { // dropStack
        if (stack.method_7960() || world.field_9236) return null;
        // No default pickup delay is set in this stub, unlike the game's dropStack.
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }
    public void method_5783(class_3414 sound, float volume, float pitch) { // playSound
        world.playSoundFrom(this, sound, volume, pitch);
    }

    public class_2596<class_2602> method_18002() { return new class_2604(this); } // createSpawnPacket
    public void onSpawnPacket(class_2604 packet) {
        id = packet.id();
        uuid = packet.uuid();
        method_5808(packet.x(), packet.y(), packet.z(), packet.yaw(), packet.pitch());
    }

    // NBT
    public class_2487 method_5647(class_2487 nbt) { // writeNbt
        // Air, silence, glowing, invulnerability, portal cooldown and passengers are not written
        // in this stub, unlike the game's writeNbt.
        nbt.method_10566("Pos", doubles(x, y, z));
        nbt.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        class_2499 rotation = new class_2499();
        rotation.add(class_2520.NbtFloat.of(yaw));
        rotation.add(class_2520.NbtFloat.of(pitch));
        nbt.method_10566("Rotation", rotation);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10569("Fire", fireTicks);
        nbt.method_10556("OnGround", onGround);
        nbt.method_25927("UUID", uuid);
        // The name is saved as plain text in this stub, whereas the game saves it as JSON text.
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        if (customNameVisible) nbt.method_10556("CustomNameVisible", true);
        if (noGravity) nbt.method_10556("NoGravity", true);
        if (!commandTags.isEmpty()) {
            class_2499 tags = new class_2499();
            for (String tag : commandTags) tags.add(class_2520.NbtString.of(tag));
            nbt.method_10566("Tags", tags);
        }
        method_5652(nbt);
        return nbt;
    }
    /** writeNbt with the type id in front, as an entity is saved in a chunk. */
    public boolean saveNbt(class_2487 nbt) {
        class_2960 id = class_7923.field_41177.method_10221(type);
        // Any removal stops the save in this stub, while the game still saves entities whose
        // removal reason keeps them, such as unloading to a chunk.
        if (id == null || removalReason != null) return false;
        nbt.method_10582("id", id.toString());
        method_5647(nbt);
        return true;
    }
    public void readNbt(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", 6);
        if (pos.size() == 3) method_23327(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        class_2499 motion = nbt.method_10554("Motion", 6);
        // No clamping in this stub, unlike the game, which zeroes motion components beyond 10.
        if (motion.size() == 3) velocity = new class_243(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        class_2499 rotation = nbt.method_10554("Rotation", 5);
        if (rotation.size() == 2) {
            method_36456(rotation.getFloat(0));
            method_36457(rotation.getFloat(1));
        }
        field_6017 = nbt.method_10583("FallDistance");
        fireTicks = nbt.method_10550("Fire");
        onGround = nbt.method_10577("OnGround");
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        customNameVisible = nbt.method_10577("CustomNameVisible");
        noGravity = nbt.method_10577("NoGravity");
        commandTags.clear();
        class_2499 tags = nbt.method_10554("Tags", 8);
        for (int i = 0; i < tags.size(); i++) commandTags.add(tags.getString(i));
        method_5749(nbt);
    }
    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(class_2520.NbtDouble.of(v));
        return list;
    }

    /** Why an entity left its world. */
    public enum class_5529 {
        field_26998, // KILLED
        field_26999, // DISCARDED
        UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;

    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + x + ", " + y + ", " + z + "]";
    }
}
