package dev.apoc.zombieplague.mixin.client;

import dev.apoc.zombieplague.client.ClientInfectionState;
import dev.apoc.zombieplague.client.CorpseRenderer;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.entity.FeralZombie;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class HumanoidModelMixin {
    @Shadow public ModelPart f_102811_;
    @Shadow public ModelPart f_102812_;
    @Shadow public ModelPart f_102808_;
    @Shadow public ModelPart f_102813_;
    @Shadow public ModelPart f_102814_;

    /**
     * Run after the vanilla animation. Infected players at or past the configured
     * arms-out stage reach forward with both arms, and FeralZombie entities pose
     * the same regardless of infection stage.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At("TAIL"))
    private void zp$zombiePose(LivingEntity entity, float limbSwing, float limbSwingAmount,
                               float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // A corpse pose overrides everything below, including the infection and feral checks.
        if (CorpseRenderer.posingCorpse) {
            // Lying flat, arms loose. No travel swing on a body.
            this.f_102811_.f_104203_ = 0f;
            this.f_102812_.f_104203_ = 0f;
            this.f_102811_.f_104204_ = 0f;
            this.f_102812_.f_104204_ = 0f;
            this.f_102811_.f_104205_ = 0.12f;
            this.f_102812_.f_104205_ = -0.12f;
            this.f_102813_.f_104203_ = 0f;
            this.f_102814_.f_104203_ = 0f;
            this.f_102813_.f_104204_ = 0f;
            this.f_102814_.f_104204_ = 0f;
            this.f_102808_.f_104203_ = 0f;
            this.f_102808_.f_104204_ = 0f;
            this.f_102808_.f_104205_ = 0f;
            return;
        }

        // FeralZombie always poses; players need a synced stage at or above armsOutAtStage.
        if (!(entity instanceof FeralZombie)) {
            if (!(entity instanceof AbstractClientPlayer cp)) {
                return;
            }
            // Stage comes from client state keyed by UUID, so it is only as fresh as the last
            // sync.
            int stage = ClientInfectionState.getStage(cp.m_20148_());
            if (stage < PlagueConfig.get().armsOutAtStage) {
                return;
            }
        }
        // Don't override special states (sleeping, swimming, flying etc.).
        if (entity.m_5803_() || entity.m_6069_() || entity.m_21255_()
                || entity.m_20143_()) {
            return;
        }

        // Two cosines at different rates and sizes keep the arms from swaying in step; at most
        // 0.10 and 0.14 radians.
        float phase1 = Mth.m_14089_(ageInTicks * 0.09F) * 0.10F;
        float phase2 = Mth.m_14089_(ageInTicks * 0.19F) * 0.14F;

        // Reach forward, override the vanilla idle sway.
        float reach = -(float) (Math.PI / 2) + 0.0f; // -90 deg
        this.f_102811_.f_104203_ = reach + phase1;
        this.f_102812_.f_104203_ = reach + phase2;
        // Slight outward bend (no vanilla counter-sway).
        this.f_102811_.f_104204_ = 0.1f;
        this.f_102812_.f_104204_ = -0.1f;
        // Slight arm drop so it isn't a perfect T-pose.
        this.f_102811_.f_104205_ = 0.05f;
        this.f_102812_.f_104205_ = -0.05f;

        // Lift the arms along with the attack swing.
        float attackSwing = Mth.m_14031_(entity.f_20921_ * (float) Math.PI);
        // Sine of attack progress times pi peaks at 1 halfway through the swing, lifting the arms
        // by up to 0.6 radians.
        if (attackSwing > 0.0F) {
            this.f_102811_.f_104203_ += attackSwing * 0.6F;
            this.f_102812_.f_104203_ += attackSwing * 0.6F;
        }
    }
}
