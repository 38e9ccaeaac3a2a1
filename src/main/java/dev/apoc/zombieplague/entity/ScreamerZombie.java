package dev.apoc.zombieplague.entity;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.util.ZombieUtil;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Screamer — alerts nearby zombies the moment it first acquires a target that is not yet ignored
 * for its infection stage, pulling the herd onto it. A support unit that escalates the horde.
 */
public class ScreamerZombie extends Zombie {

    /**
     * This is the horizontal alert reach in blocks. The vertical reach, set in scream(), is only
     * 12.
     */
    private static final double ALERT_RADIUS = 32.0;
    /**
     * The cooldown counts down once per tick. A value of 0 or less means the Screamer may scream
     * again.
     */
    private int screamCooldown;

    public ScreamerZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 18.0)
                .m_22268_(Attributes.f_22279_, 0.26)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22277_, 52.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.screamCooldown > 0) this.screamCooldown--;
    }

    @Override
    public void m_6710_(LivingEntity target) {
        // The target is read before the parent call so a change from no target to a target can be
        // detected.
        LivingEntity previous = this.m_5448_();
        super.m_6710_(target);
        // On first aggro of a target below the ignored infection stage, scream once and rally the horde.
        if (target != null && previous == null && !this.m_9236_().f_46443_ && this.screamCooldown <= 0
                && InfectionApi.getStage(target) < PlagueConfig.get().ignoredAtStage) {
            // After a scream, 300 ticks must pass before the next one, about 15 seconds at 20
            // ticks per second.
            this.screamCooldown = 300;
            scream(target);
        }
    }

    private void scream(LivingEntity target) {
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12363_, SoundSource.HOSTILE, 1.6F, 1.5F);
        // The box grows out from the Screamer's own bounds, 32 blocks sideways and 12 up and down.
        AABB box = this.m_20191_().m_82377_(ALERT_RADIUS, 12, ALERT_RADIUS);
        List<Mob> nearby = this.m_9236_().m_45976_(Mob.class, box);
        for (Mob mob : nearby) {
            if (mob == this) continue;
            if (!ZombieUtil.isZombieLike(mob)) continue;
            // Only idle mobs take the target, so zombies already chasing something keep their own
            // target.
            if (mob.m_5448_() == null) mob.m_6710_(target);
        }
    }

    @Override
    protected boolean m_7593_() { return false; }
}
