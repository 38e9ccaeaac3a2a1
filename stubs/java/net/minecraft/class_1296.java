// Stand-in for Minecraft 1.20.1's PassiveEntity (class_1296): stands for the passive mobs the mod does not name (animals, horses, allay).
package net.minecraft;

public class class_1296 extends class_1308 {
    public class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }
}
