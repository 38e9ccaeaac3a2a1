// Stand-in for Minecraft 1.20.1's SpawnEggItem (class_1826): spawns its entity type where it is used.
package net.minecraft;

public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /** Used on a block: spawns the type on top of it (reason SPAWN_EGG) and uses up one egg unless creative. */
    public class_1297 useOnBlock(class_3218 world, class_1657 user, class_1799 stack, class_2338 pos) {
        // Always spawns one block above; Minecraft uses the clicked face.
        class_1297 spawned = world.spawnByReason(type, pos.method_10084(), class_3730.SPAWN_EGG);
        if (spawned != null && !user.method_7337()) stack.method_7934(1);
        return spawned;
    }
}
