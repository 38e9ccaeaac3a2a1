// Stand-in for Minecraft 1.20.1's MobEntity (class_1308): goals, target, navigation, persistence, drop chances, spawn checks.
package net.minecraft;

import java.util.EnumMap;

public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355(); // goalSelector
    public final class_1355 targetSelector = new class_1355();
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private final EnumMap<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        navigation = new class_1408(this);
        lookControl = new class_1333(this);
        if (world != null && !world.field_9236) method_5959();
    }

    /** initGoals: subclasses add their goals. */
    protected void method_5959() { }

    public class_1408 method_5942() { return navigation; } // getNavigation
    public class_1333 method_5988() { return lookControl; } // getLookControl
    public class_1309 method_5968() { return target; } // getTarget
    public void method_5980(class_1309 target) { this.target = target; } // setTarget
    public boolean method_5947() { return persistent; } // isPersistent
    public void method_5971() { persistent = true; } // setPersistent
    public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); } // setEquipmentDropChance
    public float getDropChance(class_1304 slot) { return dropChances.getOrDefault(slot, 0.085f); }
    protected class_3414 method_5994() { return null; } // getAmbientSound
    /** canSpawn: plain mobs may spawn anywhere the restriction allowed. */
    public boolean method_5979(class_1936 world, class_3730 reason) { return true; }

    /** initialize: nothing to roll in this stand-in; returns the entity data it was given. */
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, class_1315 data, class_2487 nbt) {
        return data;
    }

    /** convertTo: replaces this mob by a new one of the given type at its place, keeping name and gear. */
    public <T extends class_1308> T method_29243(class_1299<T> type, boolean keepEquipment) {
        if (method_31481()) return null;
        T converted = type.method_5883(method_37908());
        if (converted == null) return null;
        converted.method_5808(method_23317(), method_23318(), method_23321(), method_36454(), method_36455());
        if (method_16914()) {
            converted.method_5665(getCustomName());
            converted.method_5880(isCustomNameVisible());
        }
        if (persistent) converted.method_5971();
        // Only the stacks move to the new mob here. Minecraft also copies each slot's drop chance.
        if (keepEquipment) {
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = method_6118(slot);
                if (!stack.method_7960()) {
                    converted.method_5673(slot, stack.method_7972());
                    method_5673(slot, class_1799.field_8037);
                }
            }
        }
        method_37908().method_8649(converted);
        method_31472();
        return converted;
    }

    @Override
    protected void method_16078() { // dropInventory: worn gear by its drop chance
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            // Here gear drops on any death, by the plain roll. Minecraft only drops chances below
            // 1 when a player caused the death, and lowers the roll by looting.
            if (!stack.method_7960() && field_5974.method_43057() < getDropChance(slot)) {
                method_5775(stack);
                method_5673(slot, class_1799.field_8037);
            }
        }
    }

    @Override
    public void method_6007() {
        if (!method_37908().field_9236 && method_5805()) {
            targetSelector.tick();
            field_6201.tick();
            navigation.tick();
            lookControl.tick();
        }
        super.method_6007();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
    }
}
