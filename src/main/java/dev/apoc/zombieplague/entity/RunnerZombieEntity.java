/*
 * Defines a zombie variant whose attributes come from a static builder. It overrides three parent
 * hooks with fixed answers: false for method_7209, true for method_7216, and
 * class_3417.field_15174 for method_5994.
 */
package dev.apoc.zombieplague.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** Runner Zombie: fast, fragile, weak but relentless. */
public class RunnerZombieEntity extends class_1642 {
    public RunnerZombieEntity(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    /**
     * ModEntities.register hands this builder to the default attribute registry for RUNNER_ZOMBIE,
     * so these five values apply to every runner.
     */
    public static class_5132.class_5133 createRunnerAttributes() {
        return class_1642.method_26940()
                .method_26868(class_5134.field_23716, 14.0)
                .method_26868(class_5134.field_23719, 0.37)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23724, 0.0);
    }

    @Override
    protected boolean method_7209() {
        return false;
    }

    @Override
    protected boolean method_7216() {
        return true;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15174;
    }
}
