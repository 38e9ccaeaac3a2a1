// Stand-in for Minecraft 1.20.1's EntityNavigation (class_1408): a straight-line path to a target point.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    /**
     * This always returns true and moves in a straight line; Minecraft pathfinds and returns false
     * when no path is found.
     */
    public boolean startMovingTo(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }
    public boolean startMovingTo(class_1297 entity, double speed) {
        return startMovingTo(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }
    public void method_6340() { target = null; } // stop

    /** Moves the mob a step towards the target at its movement speed; stops on arrival. */
    public void tick() {
        if (target == null) return;
        class_243 delta = target.method_1020(mob.method_19538());
        double horizontal = Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350);
        if (horizontal < 0.5) {
            target = null;
            return;
        }
        double step = Math.min(horizontal, mob.getAttributeValue(class_5134.field_23719) * speed);
        mob.method_5784(class_1313.field_6308, new class_243(delta.field_1352 / horizontal * step, 0, delta.field_1350 / horizontal * step));
        mob.method_36456((float) (Math.atan2(delta.field_1350, delta.field_1352) * 180 / Math.PI) - 90f);
    }
}
