/*
 * Defines a marker effect with a fixed colour and no attribute modifiers; its only override
 * answers false for every duration and amplifier.
 */
package dev.apoc.zombieplague.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/**
 * Marker effect for an inoculated entity.
 */
public class InoculatedStatusEffect extends class_1291 {
    public InoculatedStatusEffect() {
        super(class_4081.field_18271, 0x7FD4C1);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }
}
