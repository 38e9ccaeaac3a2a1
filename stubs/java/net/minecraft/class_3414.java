// Stand-in for Minecraft 1.20.1's SoundEvent (class_3414): a sound's id (sounds are recorded, not played).
package net.minecraft;

public record class_3414(class_2960 id) {
    public static class_3414 of(String path) { return new class_3414(new class_2960("minecraft", path)); }

    @Override
    public String toString() { return id.toString(); }
}
