// Stand-in for Minecraft 1.20.1's LimbAnimator (class_8080): how fast and how far the limbs swing.
package net.minecraft;

public class class_8080 {
    private float speed, position;

    public void method_48567(float speed) { this.speed = speed; } // setSpeed
    public float getSpeed() { return speed; }
    public float getPos() { return position; }
    public void updateLimbs(float target, float multiplier) {
        speed += (target - speed) * multiplier;
        position += speed;
    }
}
