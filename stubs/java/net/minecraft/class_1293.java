// Stand-in for Minecraft 1.20.1's StatusEffectInstance (class_1293): an effect with duration and amplifier that ticks down.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private final boolean ambient, showParticles, showIcon;

    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) { this(type, duration, amplifier, ambient, showParticles, showParticles); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }
    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    public class_1291 method_5579() { return type; } // getEffectType
    public int method_5584() { return duration; } // getDuration
    public int method_5578() { return amplifier; } // getAmplifier

    /** upgrade: a stronger or longer instance of the same effect replaces this one's values. */
    public boolean method_5590(class_1293 other) {
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        return changed;
    }

    /** One tick: applies the update effect when due; false once the duration has run out. */
    public boolean tick(class_1309 entity) {
        // Duration -1 runs out at once here; Minecraft treats it as infinite.
        if (duration > 0) {
            if (type.method_5552(duration, amplifier)) type.applyUpdateEffect(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() { return type.getTranslationKey() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
