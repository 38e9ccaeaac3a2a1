/*
 * Fabric entry point that loads the plague config, registers the mod's game rules, effects,
 * entities, items and packet receivers, then hooks server and player events. The config loads
 * first, so the respawn copy hook below can read PlagueConfig.get(). Connection events keep
 * per-player state in step: a join pushes infection and gun rules to the client, and a disconnect
 * drops grab, gas and devour state for that player. Entity load and unload events route through
 * SpawnRules, the special-variant swap and CorpseSpawner. Item and entity use callbacks apply the
 * gun rule and the devour grip.
 */
package dev.apoc.zombieplague;

import dev.apoc.zombieplague.command.PlagueCommand;
import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.effect.ModEffects;
import dev.apoc.zombieplague.entity.CorpseSpawner;
import dev.apoc.zombieplague.entity.ModEntities;
import dev.apoc.zombieplague.entity.ai.GrabManager;
import dev.apoc.zombieplague.infection.DevourManager;
import dev.apoc.zombieplague.infection.GasExposure;
import dev.apoc.zombieplague.infection.InfectedPlayer;
import dev.apoc.zombieplague.infection.InfectionSync;
import dev.apoc.zombieplague.item.ModItems;
import dev.apoc.zombieplague.net.ModPackets;
import dev.apoc.zombieplague.util.GunBlocker;
import dev.apoc.zombieplague.util.SpawnRules;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZombiePlague implements ModInitializer {
    public static final String MOD_ID = "zombieplague";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds a class_2960 in this mod's namespace, so callers pass only the path, such as
     * "corpse".
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        PlagueConfig.load();
        ModGameRules.touch();
        ModEffects.register();
        ModEntities.register();
        ModItems.register();
        ModPackets.registerServerReceivers();

        // Fires when a player object is replaced by a new one. The casts need both objects to
        // implement InfectedPlayer, or they throw ClassCastException.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            InfectedPlayer from = (InfectedPlayer) oldPlayer;
            InfectedPlayer to = (InfectedPlayer) newPlayer;
            // A copy after death with cureOnDeath set writes -1. Every other copy carries the old
            // tick count over unchanged.
            if (!alive && PlagueConfig.get().cureOnDeath) {
                to.zp$setInfectionTicks(-1);
            } else {
                to.zp$setInfectionTicks(from.zp$getInfectionTicks());
            }
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                PlagueCommand.register(dispatcher));

        // The joining player gets their infection state and the gun rules before they act.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            InfectionSync.onPlayerJoin(handler.method_32311());
            GunBlocker.sendRules(handler.method_32311());
        });

        // When the held stack is blocked, this returns method_22431. Otherwise it returns
        // method_22430. Both results carry the same stack. The message is sent only when
        // world.field_9236 is false.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (GunBlocker.cannotUse(player, stack)) {
                if (!world.field_9236) player.method_7353(GunBlocker.message(), true);
                return class_1271.method_22431(stack);
            }
            return class_1271.method_22430(stack);
        });

        // Drops per-player state keyed by the player or their UUID, so departed players don't
        // linger in those managers.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            GrabManager.release(handler.method_32311());
            GasExposure.forget(handler.method_32311().method_5667());
            DevourManager.forget(handler.method_32311().method_5667());
        });
        // After a dimension change, the player's infection state is sent again, with the flag set
        // to true.
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) ->
                InfectionSync.syncToAll(player, true));
        ServerEntityEvents.ENTITY_LOAD.register(SpawnRules::onEntityLoad);

        // With special zombies disabled, any special variant that loads is swapped for a plain vanilla
        // zombie at the same position.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (!CorpseSpawner.isSpecialVariant(entity)) return;
            if (ModGameRules.bool(world, ModGameRules.SPECIAL_ZOMBIES)) return;
            // If the plain zombie can't be created, the special variant is still removed, so the
            // spot is left empty.
            class_1642 replacement = class_1299.field_6051.method_5883(world);
            if (replacement != null) {
                replacement.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(),
                        entity.method_36454(), entity.method_36455());
                world.method_8649(replacement);
            }
            entity.method_31472();
        });

        // Using a living entity that the player may devour keeps the devour grip on it.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only the server side acts. Each early return of field_5811 leaves the interaction to
            // other handlers.
            if (world.field_9236) return class_1269.field_5811;
            if (!(player instanceof class_3222 grabber)) return class_1269.field_5811;
            if (!(entity instanceof class_1309 target)) return class_1269.field_5811;
            if (!DevourManager.canDevour(grabber, target)) return class_1269.field_5811;
            DevourManager.refreshGrip(grabber, target);
            // Returns field_5812 after refreshing the grip, ending the interaction here.
            return class_1269.field_5812;
        });

        // Unload events go to CorpseSpawner, which pairs with the load-time handling above.
        ServerEntityEvents.ENTITY_UNLOAD.register(CorpseSpawner::onEntityRemoved);

        LOGGER.info("[Zombie Plague] The dead are walking.");
    }
}
