// Stand-in for Minecraft 1.20.1's HitResult (class_239): what the crosshair points at, and where.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 pos;

    protected class_239(class_243 pos) { this.pos = pos; }

    public class_243 getPos() { return pos; }

    /** A hit on nothing at pos. */
    public static class_239 miss(class_243 pos) {
        return new class_239(pos) {};
    }
}
