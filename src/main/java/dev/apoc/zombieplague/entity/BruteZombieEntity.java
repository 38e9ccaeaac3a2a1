/*
 * Defines a zombie subclass that differs from its parent only by a heavier attribute set and one
 * boolean override that always returns false.
 */
package dev.apoc.zombieplague.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Slow, armored, hard-hitting zombie variant.
 */
public class BruteZombieEntity extends class_1642 {
    public BruteZombieEntity(class_1299<? extends class_1642> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createBruteAttributes() {
        // Seven values override the parent's builder. With 44 health against the bloated variant's
        // 26, it is the tougher of the two.
        return class_1642.method_26940()
                .method_26868(class_5134.field_23716, 44.0)
                .method_26868(class_5134.field_23719, 0.19)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23718, 0.8)
                .method_26868(class_5134.field_23722, 1.5)
                .method_26868(class_5134.field_23717, 40.0);
    }

    /**
     * This is the same unconditional false as in BloatedZombieEntity, so both variants drop the
     * parent's behaviour here.
     */
    @Override
    protected boolean method_7209() {
        return false;
    }
}
