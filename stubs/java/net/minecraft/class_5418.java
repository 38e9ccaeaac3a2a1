// Stand-in for Minecraft 1.20.1's AbstractPiglinEntity (class_5418): a piglin (stands for piglin and piglin brute).
package net.minecraft;

public class class_5418 extends class_1588 {
    public class_5418(class_1299<? extends class_5418> type, class_1937 world) {
        super(type, world);
    }
}
