// Stand-in for Minecraft 1.20.1's ServerPlayerInteractionManager (class_3225): a server player's game mode.
package net.minecraft;

public class class_3225 {
    private final class_3222 player;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) { this.player = player; }

    public class_1934 method_14257() { return gameMode; } // getGameMode

    /** interactItem: a use of the item in a hand runs UseItemCallback; only if it passes is the item used, and the hand takes what the use leaves. */
    public class_1269 interactItem(class_1937 world, class_1268 hand) {
        class_1271<class_1799> result = net.fabricmc.fabric.api.event.player.UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (result.method_5467() != class_1269.field_5811) return result.method_5467();
        // Unlike the game, no spectator or item cooldown check comes before the callback.
        result = player.method_5998(hand).method_7909().method_7836(world, player, hand);
        player.setStackInHand(hand, result.method_5466());
        return result.method_5467();
    }

    /** changeGameMode: false when already in that mode. */
    public boolean changeGameMode(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        class_1656 abilities = player.method_31549();
        abilities.field_7477 = mode == class_1934.CREATIVE;
        abilities.invulnerable = mode == class_1934.CREATIVE || mode == class_1934.field_9219;
        abilities.allowFlying = abilities.invulnerable;
        // Switching to creative stops flight here; the game's creative switch leaves flying as it
        // was.
        abilities.flying = mode == class_1934.field_9219;
        return true;
    }

    /** interactEntity: a use on an entity runs UseEntityCallback, then, if it passed, the entity's interact. */
    public class_1269 interactEntity(class_1297 entity, class_1268 hand) {
        class_1269 result = net.fabricmc.fabric.api.event.player.UseEntityCallback.EVENT.invoker().interact(player, player.method_37908(), hand, entity, null);
        return result != class_1269.field_5811 ? result : entity.method_5688(player, hand);
    }
}
