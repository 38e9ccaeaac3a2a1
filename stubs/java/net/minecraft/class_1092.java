// Stand-in for Minecraft 1.20.1's BakedModelManager (class_1092): finds the textures of item and armor models by item id.
package net.minecraft;

public class class_1092 {
    private static final String[] ARMOR_PIECES = {"_helmet", "_chestplate", "_leggings", "_boots"};

    private static class_2960 idOf(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        return id != null ? id : new class_2960("minecraft", "unknown");
    }

    /** textures/item/<item>.png of the item's namespace. */
    public class_2960 getItemTexture(class_1792 item) {
        class_2960 id = idOf(item);
        return new class_2960(id.method_12836(), "textures/item/" + id.method_12832() + ".png");
    }

    /** textures/models/armor/<material>_layer_<1|2>.png: layer 2 is the leggings' inner layer. */
    public class_2960 getArmorTexture(class_1792 item, boolean innerLayer) {
        class_2960 id = idOf(item);
        String material = id.method_12832();
        for (String piece : ARMOR_PIECES) {
            if (material.endsWith(piece)) {
                material = material.substring(0, material.length() - piece.length());
                break;
            }
        }
        return new class_2960(id.method_12836(), "textures/models/armor/" + material + "_layer_" + (innerLayer ? 2 : 1) + ".png");
    }
}
