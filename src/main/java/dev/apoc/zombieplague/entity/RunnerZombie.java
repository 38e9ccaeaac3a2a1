/*
 * Defines a fast, fragile zombie variant built on the base zombie attributes, with the lowest
 * f_22276_ value (14.0) and the highest f_22279_ value (0.37) of the variants here.
 */
package dev.apoc.zombieplague.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/** Runner — fast, fragile, relentless. Low health, high speed. */
public class RunnerZombie extends Zombie {

    public RunnerZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    /**
     * Only four attributes are overridden, and the rest come unchanged from Zombie.m_34328_().
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 14.0)
                .m_22268_(Attributes.f_22279_, 0.37)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22277_, 48.0);
    }

    @Override
    protected boolean m_7593_() { return false; }
}
