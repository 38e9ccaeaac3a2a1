// Stand-in for Minecraft 1.20.1's ClientPlayPacketListener (class_2602): what the client does with the server's packets.
package net.minecraft;

public interface class_2602 {
    /** onEntitySpawn: makes the client twin of the spawned entity. */
    void method_11112(class_2604 packet);
}
