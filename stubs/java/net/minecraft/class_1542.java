// Stand-in for Minecraft 1.20.1's ItemEntity (class_1542): a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        method_23327(x, y, z);
        // Minecraft also starts the item with a small random velocity; this stub doesn't.
        this.stack = stack.method_7972();
    }

    public class_1799 getStack() { return stack; }

    @Override protected void method_5693() { }
    @Override protected void method_5749(class_2487 nbt) { stack = class_1799.method_7915(nbt.method_10562("Item")); }
    @Override protected void method_5652(class_2487 nbt) { nbt.method_10566("Item", stack.writeNbt(new class_2487())); }
}
