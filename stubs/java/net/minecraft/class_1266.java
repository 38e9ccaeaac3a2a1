// Stand-in for Minecraft 1.20.1's LocalDifficulty (class_1266): the difficulty at a place (normal here).
package net.minecraft;

public record class_1266(float localDifficulty) {
}
