// Stand-in for Minecraft 1.20.1's AbstractSkeletonEntity (class_1547): a skeleton (stands for skeleton, stray and wither skeleton).
package net.minecraft;

public class class_1547 extends class_1588 {
    public class_1547(class_1299<? extends class_1547> type, class_1937 world) {
        super(type, world);
    }

    @Override public class_1310 method_6046() { return class_1310.field_6289; } // getGroup: undead
}
