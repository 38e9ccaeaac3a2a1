// Stand-in for Minecraft 1.20.1's PlayerAbilities (class_1656): creative mode, invulnerability, flying.
package net.minecraft;

public class class_1656 {
    public boolean field_7477; // creativeMode
    public boolean invulnerable;
    public boolean allowFlying;
    public boolean flying;
}
