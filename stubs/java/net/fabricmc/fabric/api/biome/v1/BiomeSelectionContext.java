// Stand-in for Fabric API's BiomeSelectionContext: the place a spawn addition is tested against (the host has dimensions, not biomes).
package net.fabricmc.fabric.api.biome.v1;

/** overworld: whether the place is in the overworld dimension; the host builds one per spawning world. */
public record BiomeSelectionContext(boolean overworld) {}
