/*
 * Attaches three attribute modifiers to the zombified effect, reading their amounts from
 * PlagueConfig once, in the constructor. Because the values are taken at construction, a
 * registered instance keeps whatever the config held when it was built.
 */
package dev.apoc.zombieplague.effect;

import dev.apoc.zombieplague.config.PlagueConfig;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * The stage-5 buffs. Numbers live in the config (stage5SlowdownPercent /
 * AttackBonus / ArmorBonus).
 */
public class ZombifiedStatusEffect extends class_1291 {
    // one fixed uuid per modifier: adding stays idempotent across refreshes
    private static final String SLOW_UUID = "3f0a9d4c-7b21-4e6a-9d18-2c5b7e1f0a33";
    private static final String DAMAGE_UUID = "8c2e1b55-4d70-4a92-9f31-6ab0c7d4e218";
    private static final String ARMOR_UUID = "b41d7e03-2a68-4c15-83de-59f0a2c6d77b";

    public ZombifiedStatusEffect() {
        super(class_4081.field_18272, 0x4C6B45);
        PlagueConfig cfg = PlagueConfig.get();
        // The configured percentage is negated so that it lowers the attribute; with the default
        // of 0.25 it removes a quarter, as the config comment describes.
        method_5566(class_5134.field_23719, SLOW_UUID, -cfg.stage5SlowdownPercent,
                class_1322.class_1323.field_6331);
        // The attack and armor bonuses use a different operation from the speed one and add the
        // flat amounts from the config, +3 and +4 by default.
        method_5566(class_5134.field_23721, DAMAGE_UUID, cfg.stage5AttackBonus,
                class_1322.class_1323.field_6328);
        method_5566(class_5134.field_23724, ARMOR_UUID, cfg.stage5ArmorBonus,
                class_1322.class_1323.field_6328);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }
}
