// Stand-in for Minecraft 1.20.1's ParticleType (class_2396): a particle type that takes parameters (such as an item).
package net.minecraft;

public record class_2396<T extends class_2394>(String name) {
}
