// Stand-in for Minecraft 1.20.1's EntityModelLayers (class_5602): the model layers of players, zombies and the elytra.
package net.minecraft;

public final class class_5602 {
    private class_5602() {}

    public static final class_5601 field_27577 = layer("player", "main"); // PLAYER
    public static final class_5601 field_27581 = layer("player_slim", "main"); // PLAYER_SLIM
    public static final class_5601 field_27579 = layer("player", "inner_armor"); // PLAYER_INNER_ARMOR
    public static final class_5601 field_27580 = layer("player", "outer_armor"); // PLAYER_OUTER_ARMOR
    public static final class_5601 ZOMBIE = layer("zombie", "main");
    public static final class_5601 ZOMBIE_INNER_ARMOR = layer("zombie", "inner_armor");
    public static final class_5601 ZOMBIE_OUTER_ARMOR = layer("zombie", "outer_armor");
    public static final class_5601 ELYTRA = layer("elytra", "main");

    private static class_5601 layer(String id, String name) { return new class_5601(new class_2960("minecraft", id), name); }
}
