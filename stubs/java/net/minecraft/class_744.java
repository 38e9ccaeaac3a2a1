// Stand-in for Minecraft 1.20.1's Input (class_744): the movement the keys ask for this tick.
package net.minecraft;

public class class_744 {
    private final class_315 options;
    public float field_3907; // movementSideways
    public float field_3905; // movementForward
    public boolean field_3910; // pressingForward
    public boolean field_3909; // pressingBack
    public boolean field_3908; // pressingLeft
    public boolean field_3906; // pressingRight
    public boolean field_3904; // jumping
    public boolean field_3903; // sneaking

    public class_744(class_315 options) { this.options = options; }

    /** tick: reads the movement keys: forward/back give movementForward, left/right movementSideways (left positive); slowDown scales both by f. */
    public void method_3129(boolean slowDown, float f) {
        // Vanilla's base Input.tick does nothing; its KeyboardInput subclass reads the keys like
        // this.
        field_3910 = options.field_1894.method_1434();
        field_3909 = options.field_1881.method_1434();
        field_3908 = options.field_1913.method_1434();
        field_3906 = options.field_1849.method_1434();
        field_3905 = field_3910 == field_3909 ? 0f : (field_3910 ? 1f : -1f);
        field_3907 = field_3908 == field_3906 ? 0f : (field_3908 ? 1f : -1f);
        field_3904 = options.field_1903.method_1434();
        field_3903 = options.sneakKey.method_1434();
        if (slowDown) {
            field_3905 *= f;
            field_3907 *= f;
        }
    }

}
