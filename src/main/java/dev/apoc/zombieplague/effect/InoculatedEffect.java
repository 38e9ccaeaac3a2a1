/*
 * A beneficial status effect whose m_6584_ returns false for every duration and amplifier. Its
 * curative item list is empty, so Forge's curative-item removal, such as drinking milk, does not
 * clear it.
 */
package dev.apoc.zombieplague.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.ItemStack;

public class InoculatedEffect extends MobEffect {

    public InoculatedEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x7FD4C1);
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
