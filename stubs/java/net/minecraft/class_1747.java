// Stand-in for Minecraft 1.20.1's BlockItem (class_1747): an item that places a block (the block itself is not modelled).
package net.minecraft;

public class class_1747 extends class_1792 {
    public class_1747(class_1793 settings) {
        super(settings);
    }
}
