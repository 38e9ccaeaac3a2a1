// Stand-in for Minecraft 1.20.1's SpawnReason (class_3730): why an entity was spawned.
package net.minecraft;

/**
 * Only some of the game's reasons.
 */
public enum class_3730 {
    field_16459, // NATURAL
    field_16472, // CHUNK_GENERATION
    field_16469, // a further natural kind
    field_16474, // STRUCTURE
    field_16527, // PATROL
    field_16468, // CONVERSION
    SPAWNER, SPAWN_EGG, COMMAND, EVENT
}
