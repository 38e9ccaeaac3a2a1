// Stand-in for Minecraft 1.20.1's WorldAccess (class_1936): what a world offers to spawn checks and sounds.
package net.minecraft;

public interface class_1936 {
}
