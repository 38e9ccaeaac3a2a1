// Stand-in for Minecraft 1.20.1's OtherClientPlayerEntity (class_745): the client twin of another player, moved by the server.
package net.minecraft;

import java.util.UUID;

public class class_745 extends class_742 {
    public class_745(class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
    }

    /** tickMovement: the server moves this player; here only the limbs swing with the distance it moved. */
    @Override
    public void method_6007() {
        // Vanilla also moves this player toward the position the server last sent; this stub does
        // not.
        class_638.updateLimbs(this);
    }
}
