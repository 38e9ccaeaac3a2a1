// Stand-in for Minecraft 1.20.1's Registries (class_7923): the game's registries, created empty; content registers itself.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    /**
     * These start empty, while vanilla fills them at bootstrap.
     */
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.STATUS_EFFECT);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.ENTITY_TYPE);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_1761> ITEM_GROUP = new class_2378<>(class_7924.field_44688);
}
