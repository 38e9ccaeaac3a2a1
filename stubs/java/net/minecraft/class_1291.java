// Stand-in for Minecraft 1.20.1's StatusEffect (class_1291): category, colour and attribute modifiers applied while active.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1291 {
    private final Map<class_1320, class_1322> modifiers = new LinkedHashMap<>();

    /**
     * Category and colour are dropped in this stub, so neither can be read back, unlike the game's
     * StatusEffect, which keeps both.
     */
    public class_1291(class_4081 category, int color) {
    }

    /**
     * Always false in this stub, with an empty update below, while the game's base class ticks
     * several vanilla effects, hunger among them.
     */
    public boolean method_5552(int duration, int amplifier) { return false; } // canApplyUpdateEffect
    public void applyUpdateEffect(class_1309 entity, int amplifier) { }

    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) { // addAttributeModifier
        modifiers.put(attribute, new class_1322(UUID.fromString(uuid), getClass().getSimpleName(), amount, operation));
        return this;
    }

    /** Applies this effect's modifiers, scaled by amplifier + 1, to the entity's attributes. */
    public void onApplied(class_1309 entity, int amplifier) {
        for (Map.Entry<class_1320, class_1322> e : modifiers.entrySet()) {
            class_1324 instance = entity.getAttributeInstance(e.getKey());
            if (instance == null) continue;
            class_1322 m = e.getValue();
            instance.removeModifier(m.id());
            instance.addTemporaryModifier(new class_1322(m.id(), m.name(), m.amount() * (amplifier + 1), m.operation()));
        }
    }
    public void onRemoved(class_1309 entity, int amplifier) {
        for (Map.Entry<class_1320, class_1322> e : modifiers.entrySet()) {
            class_1324 instance = entity.getAttributeInstance(e.getKey());
            if (instance != null) instance.removeModifier(e.getValue().id());
        }
    }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
    }
}
