// Stand-in for Minecraft 1.20.1's EntityData (class_1315): data handed from one spawned mob of a group to the next.
package net.minecraft;

public interface class_1315 {
}
