package dev.apoc.zombieplague.infection;

import dev.apoc.zombieplague.config.PlagueConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1295;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Tracks how long a player has been breathing the plague gas and turns the accumulation into an
 * infection once {@link PlagueConfig#gasInfectionSeconds} is reached.
 *
 * <p>The gas is a vanilla {@link class_1295} carrying {@link #GAS_TAG}.</p>
 */
public final class GasExposure {
    public static final String GAS_TAG = "zombieplague_gas";

    /**
     * Ticks of exposure per player UUID; kept only while above zero.
     */
    private static final Map<UUID, Integer> EXPOSURE = new HashMap<>();

    private GasExposure() {}

    public static void tick(class_3222 sp) {
        PlagueConfig cfg = PlagueConfig.get();
        UUID id = sp.method_5667();

        if (InfectionApi.isImmune(sp)) {
            EXPOSURE.remove(id);
            return;
        }

        // Fully turned players are healed by the gas instead.
        if (InfectionApi.getStage(sp) >= 5) {
            EXPOSURE.remove(id);
            if (isInGas(sp)) {
                sp.method_6016(class_1294.field_5899);
                sp.method_6016(class_1294.field_5916);
                // Heals once per second, checked on player age, and only when below maximum
                // health.
                if (sp.field_6012 % 20 == 0 && sp.method_6032() < sp.method_6063()) {
                    sp.method_6025(cfg.gasHealPerSecond);
                }
            }
            return;
        }

        if (!isInGas(sp)) {
            // Outside the gas, exposure decays two ticks at a time rather than vanishing.
            Integer held = EXPOSURE.get(id);
            if (held != null) {
                // At 2 ticks or fewer the entry is removed instead of going to zero or below.
                if (held <= 2) {
                    EXPOSURE.remove(id);
                } else {
                    EXPOSURE.put(id, held - 2);
                }
            }
            return;
        }

        int breathed = EXPOSURE.getOrDefault(id, 0) + 1;
        // Seconds to ticks. With 10 seconds that is 200 ticks of gas.
        int needed = cfg.gasInfectionSeconds * 20;
        if (breathed >= needed) {
            // Exposure resets after triggering, so an infected player in constant gas gains
            // progress again every full interval.
            EXPOSURE.remove(id);
            if (InfectionApi.isInfected(sp)) {
                InfectionApi.addProgress(sp, cfg.rottenFleshTicks, "gas cloud");
            } else {
                InfectionApi.tryInfect(sp, "breathed the gas");
            }
            return;
        }

        EXPOSURE.put(id, breathed);
        if (breathed % 20 == 0) {
            // Rounds up to whole seconds left. With 200 needed and 20 breathed: (200 - 20) / 20 +
            // 1 = 10.
            int left = (needed - breathed) / 20 + 1;
            sp.method_7353(class_2561.method_43469("message.zombieplague.choking", left)
                    .method_27692(class_124.field_1077), true);
            sp.method_37908().method_8396(null, sp.method_24515(), class_3417.field_14726,
                    class_3419.field_15248, 0.5F, 0.6F);
        }
    }

    private static boolean isInGas(class_3222 sp) {
        // The 10 block box only narrows the search; the real check is done against each cloud
        // below.
        List<class_1295> clouds = sp.method_37908().method_8390(class_1295.class,
                sp.method_5829().method_1014(10.0),
                candidate -> candidate.method_5752().contains(GAS_TAG));
        for (class_1295 cloud : clouds) {
            // Check against the actual cloud radius and a short height band, not the search box.
            float r = cloud.method_5599();
            double dx = sp.method_23317() - cloud.method_23317();
            double dz = sp.method_23321() - cloud.method_23321();
            double dy = sp.method_23320() - cloud.method_23318();
            // Horizontal radius check, with the eyes from 1 block below to 2.5 blocks above the
            // cloud's base.
            if (dx * dx + dz * dz <= r * r && dy > -1.0 && dy < 2.5) return true;
        }
        return false;
    }

    public static void forget(UUID id) {
        EXPOSURE.remove(id);
    }
}
