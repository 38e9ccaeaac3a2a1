/*
 * A harmful status effect that carries three attribute modifiers. Their amounts are read from
 * PlagueConfig once, when the effect is constructed, so later config changes do not alter them.
 * m_6584_ always returns false and no curative items are listed.
 */
package dev.apoc.zombieplague.effect;

import dev.apoc.zombieplague.config.PlagueConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class ZombifiedEffect extends MobEffect {

    /**
     * Fixed UUIDs give each modifier a stable identity, so it can be matched when the effect is
     * removed.
     */
    private static final String SLOW_UUID = "3f0a9d4c-7b21-4e6a-9d18-2c5b7e1f0a33";
    private static final String DAMAGE_UUID = "8c2e1b55-4d70-4a92-9f31-6ab0c7d4e218";
    private static final String ARMOR_UUID = "b41d7e03-2a68-4c15-83de-59f0a2c6d77b";

    public ZombifiedEffect() {
        super(MobEffectCategory.HARMFUL, 0x4C6B45);

        PlagueConfig cfg = PlagueConfig.get();
        // The slowdown percent is negated and applied with MULTIPLY_TOTAL, which multiplies by one
        // plus the amount: 0.25 becomes -0.25, leaving 0.75 of the value. Vanilla scales each
        // amount by amplifier + 1. The other two amounts are added as given.
        m_19472_(Attributes.f_22279_, SLOW_UUID,
                -cfg.stage5SlowdownPercent,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22281_, DAMAGE_UUID,
                cfg.stage5AttackBonus,
                AttributeModifier.Operation.ADDITION);
        m_19472_(Attributes.f_22284_, ARMOR_UUID,
                cfg.stage5ArmorBonus,
                AttributeModifier.Operation.ADDITION);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    @Override
    public List<ItemStack> getCurativeItems() {
        return new ArrayList<>();
    }
}
