// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (class_3244): the server end of a player's connection.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;
    public int teleportRequests;

    public class_3244(class_3222 player) { this.player = player; }

    public class_3222 method_32311() { return player; } // getPlayer
    /** requestTeleport: moves the player there at once (the client acknowledges in the same process). */
    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        teleportRequests++;
        player.method_5808(x, y, z, yaw, pitch);
    }
}
