// Stand-in for Minecraft 1.20.1's HostileEntity (class_1588): a monster; also stands for the hostile mobs the mod does not name (creeper-like plain monsters).
package net.minecraft;

public class class_1588 extends class_1308 implements class_1569 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        // Minecraft's HostileEntity adds no goals; here every monster gets targeting and melee.
        targetSelector.method_6277(2, new ActiveTargetGoal(this));
        field_6201.method_6277(4, new MeleeAttackGoal(this));
    }

    /** canSpawnInDark: monsters spawn at night or where the sky is not visible. */
    public static boolean method_20680(class_1299<? extends class_1588> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        class_1937 w = (class_1937) world;
        // Minecraft checks peaceful difficulty and light level here, not daylight, open sky or
        // spawn reason.
        return !w.method_8530() || !w.method_8311(pos) || reason != class_3730.field_16459;
    }

    /** Targets the nearest survival player the mob can see within its follow range (ActiveTargetGoal). */
    public static class ActiveTargetGoal extends class_1352 {
        private final class_1308 mob;

        public ActiveTargetGoal(class_1308 mob) {
            this.mob = mob;
            method_6265(java.util.EnumSet.of(class_4134.TARGET));
        }

        @Override
        public boolean method_6264() {
            class_1309 current = mob.method_5968();
            if (current != null && current.method_5805() && valid(current)) return false;
            class_1657 nearest = null;
            double range = mob.getAttributeValue(class_5134.field_23717);
            double best = range * range;
            for (class_1657 p : mob.method_37908().getPlayers()) {
                double d = mob.method_5858(p);
                if (d <= best && valid(p) && mob.method_6057(p)) {
                    best = d;
                    nearest = p;
                }
            }
            if (nearest != null) mob.method_5980(nearest);
            // Minecraft returns true on finding a target and sets it on start; this one sets it
            // directly.
            return false;
        }

        private boolean valid(class_1309 target) {
            return !(target instanceof class_1657 p) || (!p.method_7337() && !p.method_7325() && p.method_5805());
        }
    }

    /** Walks to the target and hits it when within reach, once every 20 ticks. */
    public static class MeleeAttackGoal extends class_1352 {
        private final class_1308 mob;
        private int cooldown;

        public MeleeAttackGoal(class_1308 mob) {
            this.mob = mob;
            method_6265(java.util.EnumSet.of(class_4134.field_18405, class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = mob.method_5968();
            return target != null && target.method_5805() && !(target instanceof class_1657 p && (p.method_7337() || p.method_7325()));
        }

        @Override
        public void method_6270() { mob.method_5942().method_6340(); }

        @Override
        public void method_6268() {
            class_1309 target = mob.method_5968();
            if (target == null) return;
            mob.method_5988().method_6226(target, 30f, 30f);
            double reach = mob.method_17681() * 2.0 * mob.method_17681() * 2.0 + target.method_17681();
            if (mob.method_5858(target) > reach) {
                mob.method_5942().startMovingTo(target, 1.0);
            } else if (--cooldown <= 0) {
                cooldown = 20;
                mob.method_6104(class_1268.field_5808);
                // Minecraft calls tryAttack, adding knockback and enchantments; this deals plain
                // damage.
                target.method_5643(mob.method_48923().method_48812(mob), (float) mob.getAttributeValue(class_5134.field_23721));
            }
        }
    }
}
