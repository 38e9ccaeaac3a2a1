/*
 * Vetoes natural mob spawns that SpawnRules rejects while the ONLY_ZOMBIES_SPAWN game rule is on,
 * by forcing the spawn check to return false.
 */
package dev.apoc.zombieplague.mixin;

import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.util.SpawnRules;

import net.minecraft.class_1308;
import net.minecraft.class_1936;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Restricts natural spawning when the option is on. See {@link SpawnRules}.
 */
@Mixin(class_1308.class)
public abstract class MobEntitySpawnMixin {

    @Inject(method = "canSpawn(Lnet/minecraft/world/WorldAccess;Lnet/minecraft/entity/SpawnReason;)Z",
            at = @At("HEAD"), cancellable = true)
    private void zp$restrictSpawns(class_1936 world, class_3730 spawnReason, CallbackInfoReturnable<Boolean> cir) {
        // Spawns that are not natural keep their normal result whatever the game rule says.
        if (!SpawnRules.isNaturalReason(spawnReason)) {
            return;
        }
        class_1308 self = (class_1308) (Object) this;
        if (!ModGameRules.bool(self.method_37908(), ModGameRules.ONLY_ZOMBIES_SPAWN)) {
            return;
        }
        // Allowed mobs get no return value set, so the normal check proceeds and can still reject
        // them.
        if (!SpawnRules.isAllowed(self)) {
            cir.setReturnValue(false);
        }
    }
}
