package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectedPlayer;
import dev.apoc.zombieplague.infection.InfectionTicker;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Persists each player's hidden infection timer and implements {@link InfectedPlayer}.
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 implements InfectedPlayer {

    @Unique private static final String ZP_NBT_KEY = "ZombiePlagueInfection";

    /** Infection timer in ticks; -1 = not infected. */
    @Unique private int zp$infectionTicks = -1;
    /** Last stage already broadcast to the client; reset on load so the stage is sent again. */
    @Unique private int zp$lastSyncedStage = -1;

    /** True while this player is feral. */
    @Unique private boolean zp$feral = false;

    /** UUID of the body belonging to this feral player; saved with the player. */
    @Unique private UUID zp$feralBodyId = null;

    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override public int zp$getInfectionTicks() { return zp$infectionTicks; }
    @Override public void zp$setInfectionTicks(int ticks) { this.zp$infectionTicks = ticks; }
    /**
     * Zero counts as infected; only the -1 sentinel means healthy, so clearing an infection must
     * set -1, not 0.
     */
    @Override public boolean zp$isInfected() { return zp$infectionTicks >= 0; }
    @Override
    public int zp$getStage() { return PlagueConfig.get().stageFor(zp$infectionTicks); }
    @Override
    public int zp$getLastSyncedStage() { return zp$lastSyncedStage; }
    @Override
    public void zp$setLastSyncedStage(int stage) { this.zp$lastSyncedStage = stage; }

    @Override public boolean zp$isFeral() { return zp$feral; }
    @Override public void zp$setFeral(boolean feral) { this.zp$feral = feral; }
    @Override public UUID zp$getFeralBodyId() { return zp$feralBodyId; }
    @Override public void zp$setFeralBodyId(UUID id) { this.zp$feralBodyId = id; }

    /** Advance the infection each tick. */
    @Inject(method = "tick", at = @At("TAIL"))
    private void zp$tickInfection(CallbackInfo ci) {
        // Runs at the tail so the infection advances after the vanilla player tick for the same
        // tick.
        InfectionTicker.tick((class_1657) (Object) this);
    }

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void zp$write(class_2487 nbt, CallbackInfo ci) {
        // The timer is always written, including -1, so a cured player reloads as cured instead of
        // falling back to the default.
        nbt.method_10569(ZP_NBT_KEY, zp$infectionTicks);
        nbt.method_10556("ZombiePlagueFeral", zp$feral);
        // The body id is written only when set; the read side treats an absent key as null,
        // keeping the two in step.
        if (zp$feralBodyId != null) nbt.method_25927("ZombiePlagueFeralBody", zp$feralBodyId);
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void zp$read(class_2487 nbt, CallbackInfo ci) {
        // A missing key means the player was never saved with this mod, so they load as not
        // infected rather than at tick 0.
        this.zp$infectionTicks = nbt.method_10545(ZP_NBT_KEY) ? nbt.method_10550(ZP_NBT_KEY) : -1;
        // Force a re-sync of the current stage to the client on next broadcast.
        this.zp$lastSyncedStage = -1;
        this.zp$feral = nbt.method_10577("ZombiePlagueFeral");
        this.zp$feralBodyId = nbt.method_25928("ZombiePlagueFeralBody")
                ? nbt.method_25926("ZombiePlagueFeralBody") : null;
    }
}
