// Stand-in for Minecraft 1.20.1's AreaEffectCloudEntity (class_1295): a lingering cloud that grows or shrinks and gives its effects to those inside.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1295 extends class_1297 {
    public static final int REAPPLICATION_DELAY = 20;

    private final List<class_1293> effects = new ArrayList<>();
    private final Map<class_1297, Integer> affected = new HashMap<>();
    private float radius = 3.0f, radiusGrowth, radiusOnUse;
    private int duration = 600, waitTime = 20;
    private class_2394 particle = class_2398.field_11234;

    public class_1295(class_1299<? extends class_1295> type, class_1937 world) {
        super(type, world);
        setNoGravity(true);
    }

    public class_1295(class_1937 world, double x, double y, double z) {
        this(class_1299.AREA_EFFECT_CLOUD, world);
        method_23327(x, y, z);
    }

    public float method_5599() { return radius; } // getRadius
    public void method_5603(float radius) { this.radius = radius; } // setRadius
    public void method_5596(float growth) { radiusGrowth = growth; } // setRadiusGrowth
    public void method_5609(float onUse) { radiusOnUse = onUse; } // setRadiusOnUse
    public void method_5604(int duration) { this.duration = duration; } // setDuration
    public void method_5595(int waitTime) { this.waitTime = waitTime; } // setWaitTime
    public void method_5608(class_2394 particle) { this.particle = particle; } // setParticleType
    public void method_5610(class_1293 effect) { effects.add(effect); } // addEffect

    @Override
    public class_238 method_5829() {
        return new class_238(method_23317() - radius, method_23318(), method_23321() - radius,
                method_23317() + radius, method_23318() + 0.5, method_23321() + radius);
    }

    @Override
    public void method_5773() {
        baseTick();
        // The client side shows no particles in this stub, unlike the game's cloud.
        if (method_37908().field_9236) return;
        if (field_6012 >= waitTime + duration) {
            method_31472();
            return;
        }
        if (field_6012 < waitTime) return;
        radius += radiusGrowth;
        if (radius < 0.5f) {
            method_31472();
            return;
        }
        affected.entrySet().removeIf(e -> field_6012 >= e.getValue());
        if (field_6012 % 5 != 0 || effects.isEmpty()) return;
        for (class_1309 living : method_37908().method_8390(class_1309.class, method_5829(), e -> !affected.containsKey(e))) {
            double dx = living.method_23317() - method_23317(), dz = living.method_23321() - method_23321();
            if (dx * dx + dz * dz > radius * radius) continue;
            affected.put(living, field_6012 + REAPPLICATION_DELAY);
            for (class_1293 e : effects) living.method_6092(new class_1293(e));
            if (radiusOnUse != 0) {
                radius += radiusOnUse;
                if (radius < 0.5f) {
                    method_31472();
                    return;
                }
            }
        }
    }

    /**
     * No tracked data in this stub, so clients never learn the radius or particle, whereas the
     * game's cloud tracks both.
     */
    @Override protected void method_5693() { }
    @Override protected void method_5749(class_2487 nbt) {
        radius = nbt.method_10583("Radius");
        duration = nbt.method_10550("Duration");
        waitTime = nbt.method_10550("WaitTime");
        radiusGrowth = nbt.method_10583("RadiusPerTick");
    }
    /**
     * Effects, particle and radius-on-use are not saved in this stub, though the game's cloud
     * saves them.
     */
    @Override protected void method_5652(class_2487 nbt) {
        nbt.method_10548("Radius", radius);
        nbt.method_10569("Duration", duration);
        nbt.method_10569("WaitTime", waitTime);
        nbt.method_10548("RadiusPerTick", radiusGrowth);
    }
}
