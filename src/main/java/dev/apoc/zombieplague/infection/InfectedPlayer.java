/*
 * Per-player plague state, read by casting a player to this type: infection ticks, stage, the
 * stage last sent to clients, and a feral flag with a body UUID.
 */
package dev.apoc.zombieplague.infection;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public interface InfectedPlayer {
    int zp$getInfectionTicks();
    void zp$setInfectionTicks(int ticks);
    boolean zp$isInfected();
    int zp$getStage();
    int zp$getLastSyncedStage();
    void zp$setLastSyncedStage(int stage);
    boolean zp$isFeral();
    void zp$setFeral(boolean feral);
    @Nullable UUID zp$getFeralBodyId();
    void zp$setFeralBodyId(@Nullable UUID id);
}
