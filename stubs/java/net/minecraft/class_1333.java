// Stand-in for Minecraft 1.20.1's LookControl (class_1333): turns a mob's head towards a point.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private class_243 lookAt;

    public class_1333(class_1308 mob) { this.mob = mob; }

    /**
     * Limits ignored: the stub snaps at once, unlike Minecraft's per-tick turning.
     */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) { // lookAt
        lookAt = new class_243(entity.method_23317(), entity.method_23320(), entity.method_23321());
    }

    public void tick() {
        if (lookAt == null) return;
        double dx = lookAt.field_1352 - mob.method_23317(), dz = lookAt.field_1350 - mob.method_23321();
        double dy = lookAt.field_1351 - mob.method_23320();
        mob.field_6241 = (float) (Math.atan2(dz, dx) * 180 / Math.PI) - 90f;
        mob.method_36457((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180 / Math.PI));
        lookAt = null;
    }
}
