// Stand-in for Minecraft 1.20.1's IllagerEntity (class_1543): an illager (stands for pillager, vindicator, evoker, illusioner).
package net.minecraft;

public class class_1543 extends class_1588 {
    public class_1543(class_1299<? extends class_1543> type, class_1937 world) {
        super(type, world);
    }
}
