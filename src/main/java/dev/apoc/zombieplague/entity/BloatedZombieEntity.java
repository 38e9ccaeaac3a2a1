/*
 * Defines a zombie subclass with its own attribute set and a death hook. After normal death
 * handling, the server side plays a sound, sprays particles and spawns a shrinking area cloud
 * built from PlagueConfig gas settings. The cloud is tagged with GasExposure.GAS_TAG so that code
 * checking that tag can pick it out from other area clouds.
 */
package dev.apoc.zombieplague.entity;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.GasExposure;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Slow, tanky zombie (26 HP). Killing it makes it burst into a shrinking
 * poison cloud.
 */
public class BloatedZombieEntity extends class_1642 {
    public BloatedZombieEntity(class_1299<? extends class_1642> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createBloatedAttributes() {
        // Starts from the parent class's attribute builder and overrides five values; the first is
        // the 26 max health named in the class comment.
        return class_1642.method_26940()
                .method_26868(class_5134.field_23716, 26.0)
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23724, 2.0)
                .method_26868(class_5134.field_23717, 36.0);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Death handling runs on both sides, but only the server should create the cloud, so the
        // client copy returns here before burst.
        if (method_37908().field_9236) {
            return;
        }
        burst();
    }

    private void burst() {
        class_1937 world = method_37908();
        world.method_8396(null, method_24515(), class_3417.field_14737,
                class_3419.field_15251, 1.2f, 0.4f);
        // Particles and the cloud need a server world; without one, only the sound plays.
        if (world instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11234, method_23317(), method_23323(0.5),
                    method_23321(), 90, 1.4, 0.6, 1.4, 0.05);
            PlagueConfig cfg = PlagueConfig.get();
            class_1295 cloud = new class_1295(sw, method_23317(), method_23318(),
                    method_23321());
            cloud.method_5603(cfg.gasCloudRadius);
            cloud.method_5604(cfg.gasCloudDurationTicks);
            cloud.method_5595(0);
            cloud.method_5609(0.0f);
            // shrinks to nothing over its lifetime
            cloud.method_5596(-cfg.gasCloudRadius / cfg.gasCloudDurationTicks);
            cloud.method_5608(class_2398.field_11234);
            // The cloud applies two effects, lasting 80 and 140 ticks (4 s and 7 s), to entities
            // inside it.
            cloud.method_5610(new class_1293(class_1294.field_5899, 80, 0, false, true));
            cloud.method_5610(new class_1293(class_1294.field_5916, 140, 0, false, true));
            cloud.method_5780(GasExposure.GAS_TAG);
            sw.method_8649(cloud);
        }
    }

    /**
     * Answers false unconditionally, replacing the parent's result.
     */
    @Override
    protected boolean method_7209() {
        return false;
    }
}
