// Stand-in for Minecraft 1.20.1's MerchantEntity (class_3988): a trading mob; also stands for the wandering trader.
package net.minecraft;

/**
 * Concrete here; the game's MerchantEntity is abstract.
 */
public class class_3988 extends class_1308 {
    public class_3988(class_1299<? extends class_3988> type, class_1937 world) {
        super(type, world);
    }
}
