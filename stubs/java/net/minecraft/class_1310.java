// Stand-in for Minecraft 1.20.1's EntityGroup (class_1310): default, undead, arthropod and so on.
package net.minecraft;

public class class_1310 {
    public static final class_1310 DEFAULT = new class_1310();
    public static final class_1310 field_6289 = new class_1310(); // UNDEAD
}
