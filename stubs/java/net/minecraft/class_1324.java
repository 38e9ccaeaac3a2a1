// Stand-in for Minecraft 1.20.1's EntityAttributeInstance (class_1324): a base value with modifiers.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds a base value and modifiers keyed by id, combined on each read.
 */
public class class_1324 {
    private final class_1320 attribute;
    private double base;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    public class_1320 getAttribute() { return attribute; }
    public double getBaseValue() { return base; }
    public void setBaseValue(double base) { this.base = base; }
    public Collection<class_1322> getModifiers() { return modifiers.values(); }
    public class_1322 getModifier(UUID id) { return modifiers.get(id); }
    /**
     * A modifier whose id is already present replaces the old one here, while the game throws
     * instead.
     */
    public void addTemporaryModifier(class_1322 modifier) { modifiers.put(modifier.id(), modifier); }
    public void removeModifier(UUID id) { modifiers.remove(id); }

    /** Additions first, then multiplications of the base, then of the total, clamped. */
    public double getValue() {
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6328) value += m.amount();
        double result = value;
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.MULTIPLY_BASE) result += value * m.amount();
        for (class_1322 m : modifiers.values()) if (m.operation() == class_1322.class_1323.field_6331) result *= 1.0 + m.amount();
        return attribute.clamp(result);
    }
}
