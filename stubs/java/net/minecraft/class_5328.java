// Stand-in for Minecraft 1.20.1's ItemUsage (class_5328): starting to use (drink or eat) the held item.
package net.minecraft;

public final class class_5328 {
    private class_5328() {}

    public static class_1271<class_1799> method_29282(class_1937 world, class_1657 player, class_1268 hand) { // consumeHeldItem
        player.setCurrentHand(hand);
        return class_1271.consume(player.method_5998(hand));
    }
}
