// Stand-in for Minecraft 1.20.1's TooltipContext (class_1836): whether tooltips show advanced details.
package net.minecraft;

/**
 * Has no methods; Minecraft's declares isAdvanced.
 */
public interface class_1836 {
}
