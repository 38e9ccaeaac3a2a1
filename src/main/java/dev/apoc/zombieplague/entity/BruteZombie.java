/*
 * Defines a heavy melee zombie variant whose attributes start from the base zombie builder, with
 * seven overridden values, including the highest 44.0 and 8.0 figures among these variants.
 */
package dev.apoc.zombieplague.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/** Brute — melee bruiser. */
public class BruteZombie extends Zombie {

    public BruteZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * Each chained m_22268_ entry replaces the inherited value for that attribute, and unlisted
     * attributes keep the base zombie values.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 44.0)
                .m_22268_(Attributes.f_22279_, 0.19)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22284_, 6.0)
                .m_22268_(Attributes.f_22278_, 0.8)
                .m_22268_(Attributes.f_22282_, 1.5)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    /**
     * Returns a fixed false in place of the inherited result, as every variant here does.
     */
    @Override
    protected boolean m_7593_() { return false; }
}
