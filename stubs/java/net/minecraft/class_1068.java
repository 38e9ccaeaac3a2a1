// Stand-in for Minecraft 1.20.1's DefaultSkinHelper (class_1068): picks a default skin and arm model from a player's UUID.
package net.minecraft;

import java.util.UUID;

public final class class_1068 {
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};

    private class_1068() {}

    /** getTexture: the plain default, wide Steve. */
    public static class_2960 method_4649() { return texture("wide", "steve"); }

    /** getTexture: one of the nine skins in one of the two models, by the UUID's hash. */
    public static class_2960 method_4648(UUID uuid) {
        int index = Math.floorMod(uuid.hashCode(), NAMES.length * 2);
        return texture(index < NAMES.length ? "slim" : "wide", NAMES[index % NAMES.length]);
    }

    /** getModel: "slim" or "default", matching method_4648. */
    public static String method_4647(UUID uuid) {
        return Math.floorMod(uuid.hashCode(), NAMES.length * 2) < NAMES.length ? "slim" : "default";
    }

    private static class_2960 texture(String model, String name) {
        return new class_2960("minecraft", "textures/entity/player/" + model + "/" + name + ".png");
    }
}
