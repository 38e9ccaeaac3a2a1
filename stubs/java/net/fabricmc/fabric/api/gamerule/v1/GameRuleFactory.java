// Stand-in for Fabric API's GameRuleFactory: boolean rules and int rules with bounds.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.class_1928;

public final class GameRuleFactory {
    private GameRuleFactory() {}

    public static class_1928.class_4314<class_1928.class_4310> createBooleanRule(boolean defaultValue) {
        return class_1928.class_4310.create(defaultValue);
    }

    public static class_1928.class_4314<class_1928.class_4312> createIntRule(int defaultValue, int minimum, int maximum) {
        return new class_1928.class_4314<>(type -> new class_1928.class_4312(defaultValue, minimum, maximum));
    }
}
