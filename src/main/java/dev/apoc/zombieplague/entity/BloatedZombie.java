/*
 * Defines a zombie variant that keeps the base zombie behaviour with its own attribute values and,
 * once it dies on a level whose f_46443_ flag is false, plays a sound and, on a ServerLevel,
 * releases gas particles and a lingering AreaEffectCloud. The cloud's size and lifetime come from
 * PlagueConfig at the moment of death, and it shrinks to nothing over that lifetime.
 */
package dev.apoc.zombieplague.entity;

import dev.apoc.zombieplague.config.PlagueConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * Bloated Zombie — the biohazard. On death bursts into a gas cloud (a shrinking
 * {@link AreaEffectCloud}) that lingers and poisons/nauseates anyone standing in it.
 */
public class BloatedZombie extends Zombie {

    public BloatedZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 26.0)
                .m_22268_(Attributes.f_22279_, 0.20)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22277_, 36.0);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The inherited death handling runs first, so the burst follows it.
        super.m_6667_(source);
        if (!m_9236_().f_46443_) {
            burst();
        }
    }

    private void burst() {
        Level level = m_9236_();
        level.m_5594_(null, m_20183_(), SoundEvents.f_11917_, SoundSource.HOSTILE, 1.2F, 0.4F);
        // Particles and spawned entities need a ServerLevel, so any other level stops here after
        // only the sound.
        if (!(level instanceof ServerLevel sl)) return;

        // Gas-burst particles + a poisoning, nauseating cloud lingering where it died.
        sl.m_8767_(ParticleTypes.f_123763_, m_20185_(), m_20227_(0.5), m_20189_(), 90, 1.4, 0.6, 1.4, 0.05);
        // The config is read on each burst, so changed values apply to the next death.
        var cfg = PlagueConfig.get();
        AreaEffectCloud cloud = new AreaEffectCloud(sl, m_20185_(), m_20186_(), m_20189_());
        cloud.m_19712_(cfg.gasCloudRadius);
        cloud.m_19734_(cfg.gasCloudDurationTicks);  // lingers as a gas
        cloud.m_19732_(0.0f);
        cloud.m_19740_(0);
        // The radius shrinks by radius divided by lifetime each tick, reaching zero as the cloud
        // expires: with a radius of 3.0 and 600 ticks, it loses 0.005 per tick.
        cloud.m_19738_(-cfg.gasCloudRadius / cfg.gasCloudDurationTicks);
        cloud.m_19724_(ParticleTypes.f_123763_);
        // Durations are in ticks, so at 20 ticks per second 80 and 140 last 4 and 7 seconds, both
        // at amplifier 0, non-ambient, with particles shown.
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19614_, 80, 0, false, true));
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19604_, 140, 0, false, true));
        cloud.m_20049_("zombieplague_gas");
        sl.m_7967_(cloud);
    }

    @Override
    protected boolean m_7593_() { return false; }
}
