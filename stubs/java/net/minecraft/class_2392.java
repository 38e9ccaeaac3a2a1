// Stand-in for Minecraft 1.20.1's ItemStackParticleEffect (class_2392): item crumbs of a given stack.
package net.minecraft;

public record class_2392(class_2396<class_2392> type, class_1799 stack) implements class_2394 {
}
