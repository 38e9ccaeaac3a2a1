// Stand-in for Minecraft 1.20.1's PlayerListEntry (class_640): a listed player's profile, game mode and skin.
package net.minecraft;

import java.util.UUID;

public class class_640 {
    private final UUID uuid;
    private final String name;
    private class_1934 gameMode = class_1934.field_9215;
    private class_2960 skinTexture;
    private String model;

    public class_640(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getProfileId() { return uuid; }
    public String getProfileName() { return name; }
    public class_1934 getGameMode() { return gameMode; }
    public void setGameMode(class_1934 gameMode) { this.gameMode = gameMode; }

    /** getSkinTexture: the skin given to this player, else the default for the UUID. */
    public class_2960 method_2968() { return skinTexture != null ? skinTexture : class_1068.method_4648(uuid); }
    /** getModel: "slim" or "default", of the given skin or else the default one. */
    public String method_2977() { return model != null ? model : class_1068.method_4647(uuid); }

    /** Host: gives this player a skin (null for the default). */
    public void setSkin(class_2960 texture, String model) {
        this.skinTexture = texture;
        this.model = texture == null ? null : model;
    }
}
