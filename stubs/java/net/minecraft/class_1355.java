// Stand-in for Minecraft 1.20.1's GoalSelector (class_1355): runs goals by priority, one goal per control at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    /** A goal with its priority and whether it is running. */
    public static final class Prioritized {
        public final int priority;
        public final class_1352 goal;
        public boolean running;

        Prioritized(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Prioritized> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) { // add
        goals.add(new Prioritized(priority, goal));
        goals.sort(Comparator.comparingInt(p -> p.priority));
    }
    public List<Prioritized> getGoals() { return goals; }

    /** Stops goals that should not continue, starts those that can, then ticks the running ones. */
    public void tick() {
        for (Prioritized p : goals) {
            if (p.running && !p.goal.method_6266()) {
                p.running = false;
                p.goal.method_6270();
            }
        }
        for (Prioritized p : goals) {
            if (p.running || !controlsFree(p) || !p.goal.method_6264()) continue;
            for (Prioritized other : goals) {
                // The running goal is stopped without any canStop check, which Minecraft's
                // selector makes first.
                if (other.running && other.priority > p.priority && overlaps(p, other)) {
                    other.running = false;
                    other.goal.method_6270();
                }
            }
            p.running = true;
            p.goal.method_6269();
        }
        for (Prioritized p : goals) if (p.running) p.goal.method_6268();
    }

    private boolean controlsFree(Prioritized candidate) {
        for (Prioritized other : goals) {
            if (other.running && other != candidate && overlaps(candidate, other) && other.priority <= candidate.priority) return false;
        }
        return true;
    }
    private static boolean overlaps(Prioritized a, Prioritized b) {
        for (class_1352.class_4134 c : a.goal.getControls()) if (b.goal.getControls().contains(c)) return true;
        return false;
    }
}
