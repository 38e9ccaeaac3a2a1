// Stand-in for Minecraft 1.20.1's EntitySpawnS2CPacket (class_2604): id, UUID, place, rotation and type of a spawned entity.
package net.minecraft;

import java.util.UUID;

/**
 * Unlike the game's packet, no velocity.
 */
public record class_2604(int id, UUID uuid, double x, double y, double z, float yaw, float pitch, class_1299<?> type)
        implements class_2596<class_2602> {
    public class_2604(class_1297 entity) {
        this(entity.method_5628(), entity.method_5667(), entity.method_23317(), entity.method_23318(), entity.method_23321(),
                entity.method_36454(), entity.method_36455(), entity.method_5864());
    }

    @Override
    public void method_11054(class_2602 listener) { listener.method_11112(this); }
}
