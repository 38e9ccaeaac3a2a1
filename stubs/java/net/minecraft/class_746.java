// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (class_746): the local player, moved by its Input (walk, strafe, jump, sprint).
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_744 field_3913; // input
    private final class_310 client;

    public class_746(class_310 client, class_638 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.client = client;
        this.field_3913 = new class_744(client.field_1690);
    }

    /** tickMovement: the input reads the keys (slowed while the sneak key is held), sprint from the sprint key, then the input pushes the player along its yaw (and jumps off the ground), then plain motion. */
    @Override
    public void method_6007() {
        class_744 in = field_3913;
        in.method_3129(client.field_1690.sneakKey.method_1434(), 0.3f);
        boolean canSprint = method_7344().method_7586() > 6 || method_31549().allowFlying;
        if (!method_5624() && client.field_1690.field_1867.method_1434() && in.field_3905 >= 0.8f && !in.field_3903 && canSprint) {
            method_5728(true);
        } else if (method_5624() && (in.field_3905 < 0.8f || in.field_3903 || !canSprint)) {
            method_5728(false);
        }
        // This uses a fixed base of 0.1, while vanilla reads the movement-speed attribute, which
        // effects change.
        double speed = 0.1 * (method_5624() ? 1.3 : 1.0) * (method_24828() ? 1.0 : 0.2);
        double f = in.field_3905, s = in.field_3907;
        double length = Math.sqrt(f * f + s * s);
        if (length > 1) { f /= length; s /= length; }
        double yaw = Math.toRadians(method_36454());
        double vx = (s * Math.cos(yaw) - f * Math.sin(yaw)) * speed;
        double vz = (f * Math.cos(yaw) + s * Math.sin(yaw)) * speed;
        class_243 v = method_18798();
        double vy = v.field_1351;
        if (in.field_3904 && method_24828()) {
            vy = 0.42;
            if (method_5624()) {
                vx -= Math.sin(yaw) * 0.2;
                vz += Math.cos(yaw) * 0.2;
            }
        }
        method_18799(new class_243(v.field_1352 + vx, vy, v.field_1350 + vz));
        double x0 = method_23317(), z0 = method_23321();
        super.method_6007();
        double dx = method_23317() - x0, dz = method_23321() - z0;
        field_42108.updateLimbs(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0f, 1.0f), 0.4f);
    }

    /** Everything shown to this player: chat lines, and action-bar lines prefixed "[action bar] ". */
    public final java.util.List<String> messages = new java.util.ArrayList<>();
    /**
     * Vanilla shows this on the chat HUD or action bar; here it is only recorded.
     */
    @Override public void method_7353(class_2561 message, boolean overlay) { messages.add((overlay ? "[action bar] " : "") + message.getString()); } // sendMessage
}
