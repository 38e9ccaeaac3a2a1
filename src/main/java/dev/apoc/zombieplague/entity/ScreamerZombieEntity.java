/*
 * Defines a zombie variant that raises an alarm when it first gets a target. Its target override,
 * when the world's field_9236 flag is false, starts a 300-step cooldown and calls scream. scream
 * plays a sound and passes the target to nearby idle zombie-like mobs, and method_5773 counts the
 * cooldown down once per call.
 */
package dev.apoc.zombieplague.entity;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.util.ZombieUtil;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Screamer Zombie: when it picks up a target while it had none, it lets out a
 * piercing shriek that sets every idle zombie-like mob within
 * {@link #ALERT_RADIUS} blocks on that target. The plague's alarm system.
 */
public class ScreamerZombieEntity extends class_1642 {
    private static final double ALERT_RADIUS = 32.0;
    /** Cooldown between shrieks, in ticks (15s). */
    private int screamCooldown;

    public ScreamerZombieEntity(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createScreamerAttributes() {
        return class_1642.method_26940()
                .method_26868(class_5134.field_23716, 18.0)
                .method_26868(class_5134.field_23719, 0.26)
                .method_26868(class_5134.field_23721, 2.0)
                .method_26868(class_5134.field_23717, 52.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (screamCooldown > 0) screamCooldown--;
    }

    @Override
    public void method_5980(class_1309 target) {
        // Captured before the super call replaces it. A shriek needs this to be null, so switching
        // from one target to another never triggers one.
        class_1309 previous = this.method_5968();
        super.method_5980(target);
        // With ignoredAtStage 3, a target at stage 2 sets off a shriek and one at stage 3 does
        // not.
        if (target != null && previous == null && !this.method_37908().field_9236 && screamCooldown <= 0
                && InfectionApi.getStage(target) < PlagueConfig.get().ignoredAtStage) {
            screamCooldown = 300;
            scream(target);
        }
    }

    private void scream(class_1309 target) {
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14733,
                class_3419.field_15251, 1.6f, 1.5f);
        // Grows the hitbox by 32 blocks on x and z but only 12 on y, so a mob 20 blocks straight
        // above is not reached.
        class_238 area = this.method_5829().method_1009(ALERT_RADIUS, 12.0, ALERT_RADIUS);
        List<class_1308> nearby = this.method_37908().method_18467(class_1308.class, area);
        for (class_1308 mob : nearby) {
            if (mob == this || !ZombieUtil.isZombieLike(mob) || mob.method_5968() != null) {
                continue;
            }
            // If another screamer is reached here and counts as zombie-like, it runs its own
            // override with no prior target. When it is off cooldown it may shriek too, spreading
            // the alarm.
            mob.method_5980(target);
        }
    }

    @Override
    protected boolean method_7209() {
        return false;
    }
}
