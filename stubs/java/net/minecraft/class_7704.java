// Stand-in for Minecraft 1.20.1's ItemGroup.Entries (class_7704): what a creative tab lists.
package net.minecraft;

/**
 * This is empty, unlike vanilla's Entries, which has add methods.
 */
public interface class_7704 {
}
