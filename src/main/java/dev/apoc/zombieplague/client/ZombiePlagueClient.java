/*
 * Client entry point that wires up the mod's client side once at startup. It registers a renderer
 * for each mod entity and a receiver for each of four server packets. Each receiver reads its
 * fields from the buffer in the handler, then uses client.execute to apply them on the client
 * thread, into static holders such as ClientInfectionState, GrabClient, FeralClient and
 * GunBlocker. Tick callbacks and the HUD renderer then read those holders every frame or tick. On
 * disconnect, the holders are reset so no state carries into the next session.
 */
package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.ZombiePlague;
import dev.apoc.zombieplague.entity.ModEntities;
import dev.apoc.zombieplague.infection.InfectedPlayer;
import dev.apoc.zombieplague.net.ModPackets;
import dev.apoc.zombieplague.util.GunBlocker;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

public class ZombiePlagueClient implements ClientModInitializer {
    /**
     * Texture identifiers under the mod's namespace, one per variant, handed to
     * VariantZombieRenderer below.
     */
    private static final class_2960 RUNNER_TEX = ZombiePlague.id("textures/entity/zombie/runner_zombie.png");
    private static final class_2960 BRUTE_TEX = ZombiePlague.id("textures/entity/zombie/brute_zombie.png");
    private static final class_2960 SCREAMER_TEX = ZombiePlague.id("textures/entity/zombie/screamer_zombie.png");
    private static final class_2960 BLOATED_TEX = ZombiePlague.id("textures/entity/zombie/bloated_zombie.png");

    @Override
    public void onInitializeClient() {
        // Same model as vanilla zombies, distinct texture and scale per variant.
        EntityRendererRegistry.register(ModEntities.RUNNER_ZOMBIE, ctx -> new VariantZombieRenderer(ctx, RUNNER_TEX, 0.95f));
        // A scale of 1.2 makes the brute one fifth larger than a vanilla zombie, and the runner's
        // 0.95 makes it slightly smaller.
        EntityRendererRegistry.register(ModEntities.BRUTE_ZOMBIE, ctx -> new VariantZombieRenderer(ctx, BRUTE_TEX, 1.2f));
        EntityRendererRegistry.register(ModEntities.SCREAMER_ZOMBIE, ctx -> new VariantZombieRenderer(ctx, SCREAMER_TEX, 1.0f));
        EntityRendererRegistry.register(ModEntities.BLOATED_ZOMBIE, ctx -> new VariantZombieRenderer(ctx, BLOATED_TEX, 1.1f));

        EntityRendererRegistry.register(ModEntities.FERAL_ZOMBIE, FeralZombieRenderer::new);

        EntityRendererRegistry.register(ModEntities.CORPSE, CorpseEntityRenderer::new);

        // Infection state: also pushed onto the tracked player entity itself.
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.SYNC_STAGE, (client, handler, buf, sender) -> {
            // Fields must be read in the order the server writes them: UUID, then stage, then ticks
            // as var-ints.
            UUID uuid = buf.method_10790();
            int stage = buf.method_10816();
            int ticks = buf.method_10816();
            // The buffer is read completely before the deferred task, and the task captures only
            // the decoded values.
            client.execute(() -> {
                // The stage cache is updated even if the player is not loaded in the client world,
                // so the HUD and other readers still see it.
                ClientInfectionState.put(uuid, stage, ticks);
                if (client.field_1687 != null) {
                    // Looks the UUID up in the current client world. A player who is not tracked
                    // there skips the entity update but keeps the cached values.
                    class_1657 tracked = client.field_1687.method_18470(uuid);
                    if (tracked != null) {
                        ((InfectedPlayer) tracked).zp$setInfectionTicks(ticks);
                    }
                }
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.GRAB_STATE, (client, handler, buf, sender) -> {
            // Read order must match the server: the flag, then progress and needed as var-ints.
            boolean grabbed = buf.readBoolean();
            int progress = buf.method_10816();
            int needed = buf.method_10816();
            client.execute(() -> GrabClient.setState(grabbed, progress, needed));
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.FERAL_STATE, (client, handler, buf, sender) -> {
            boolean feral = buf.readBoolean();
            client.execute(() -> FeralClient.setFeral(feral));
        });
        ClientPlayNetworking.registerGlobalReceiver(ModPackets.GUN_RULES, (client, handler, buf, sender) -> {
            // Rule decoding is left to GunBlocker.readRules, so the wire format stays defined in
            // one class.
            GunBlocker.Rules rules = GunBlocker.readRules(buf);
            client.execute(() -> {
                GunBlocker.setClientRules(rules);
                // The client gun-block state is reset each time new rules arrive, so it is never
                // carried over from the old rules.
                GunBlockClient.reset();
            });
        });

        // Gun blocking runs at the start of each client tick. The other three handlers run at the
        // end, in the order registered here.
        ClientTickEvents.START_CLIENT_TICK.register(GunBlockClient::tick);
        ClientTickEvents.END_CLIENT_TICK.register(GrabClient::tick);
        ClientTickEvents.END_CLIENT_TICK.register(FeralClient::tick);
        ClientTickEvents.END_CLIENT_TICK.register(DevourClient::tick);
        HudRenderCallback.EVENT.register(new PlagueHud());

        // Disconnecting clears the infection cache, grab state, feral flag and gun rules, so a new
        // connection starts clean until the server resends them.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            ClientInfectionState.clear();
            // Zeros here leave needed at 0, which the HUD's grab bar guards against when it
            // divides.
            GrabClient.setState(false, 0, 0);
            FeralClient.setFeral(false);
            GunBlocker.setClientRules(null);
            GunBlockClient.reset();
        });
    }
}
