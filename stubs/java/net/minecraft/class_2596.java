// Stand-in for Minecraft 1.20.1's Packet (class_2596): a message that is applied to the listener of its side.
package net.minecraft;

public interface class_2596<T extends class_2602> {
    /** apply: hands this packet to the listener that handles it. */
    void method_11054(T listener);
}
