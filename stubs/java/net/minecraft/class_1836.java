// Stand-in for Minecraft 1.20.1's TooltipContext (class_1836): whether tooltips show advanced details.
package net.minecraft;

@FunctionalInterface
public interface class_1836 {
    class_1836 BASIC = () -> false;
    class_1836 ADVANCED = () -> true;

    boolean isAdvanced();
}
