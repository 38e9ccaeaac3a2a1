// Stand-in for Minecraft 1.20.1's ParticleTypes (class_2398): the particles the mod spawns, as distinct recorded constants.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    public static final class_2394 field_11209 = new Simple("particle.field_11209");
    public static final class_2396<class_2392> field_11218 = new class_2396<>("item"); // ITEM
    public static final class_2394 field_11234 = new Simple("particle.field_11234");
    public static final class_2394 field_11246 = new Simple("particle.field_11246");
    public static final class_2394 field_11251 = new Simple("particle.field_11251");
    public static final class_2394 field_38002 = new Simple("particle.field_38002");

    /** A particle type that is its own effect. */
    public record Simple(String name) implements class_2394 {}
}
