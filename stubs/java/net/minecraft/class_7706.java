// Stand-in for Minecraft 1.20.1's ItemGroups (class_7706): the creative tabs the mod adds to, registered, and rebuilt on updateDisplayContext.
package net.minecraft;

public final class class_7706 {
    private class_7706() {}

    public static final class_5321<class_1761> field_41061 = key("food_and_drinks"); // FOOD_AND_DRINK
    public static final class_5321<class_1761> field_40205 = key("spawn_eggs"); // SPAWN_EGGS

    private static class_5321<class_1761> key(String id) {
        class_5321<class_1761> key = class_5321.method_29179(class_7924.field_44688, new class_2960("minecraft", id));
        class_2378.method_10230(class_7923.ITEM_GROUP, key.method_29177(), new class_1761(key));
        return key;
    }

    /** updateDisplayContext: every tab rebuilds its entries, as when the creative inventory opens. */
    public static void updateDisplayContext() {
        // Vanilla rebuilds only when its display context changed; this always rebuilds.
        for (class_1761 tab : class_7923.ITEM_GROUP) tab.updateEntries();
    }
}
