/*
 * Client-side Forge event handlers for the mod. ModBus, on the mod event bus, registers renderers
 * for the zombie variants and the corpse, and adds the plague HUD layer. ForgeBus, on the game
 * event bus, runs per-tick client logic and clears client state on logout. It also cancels left
 * and right clicks while GunBlockClient is blocking, and zeroes movement input while GrabClient
 * reports a grab. The devour loop keeps a static tick counter that limits how often DevourPacket
 * is sent to the server.
 */
package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.ZombiePlague;
import dev.apoc.zombieplague.entity.ModEntities;
import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.net.ModPackets;
import dev.apoc.zombieplague.util.GunBlocker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

public class ClientEvents {

    private static final ResourceLocation RUNNER_TEX = new ResourceLocation(ZombiePlague.MOD_ID, "textures/entity/zombie/runner_zombie.png");
    private static final ResourceLocation BRUTE_TEX = new ResourceLocation(ZombiePlague.MOD_ID, "textures/entity/zombie/brute_zombie.png");
    private static final ResourceLocation SCREAMER_TEX = new ResourceLocation(ZombiePlague.MOD_ID, "textures/entity/zombie/screamer_zombie.png");
    private static final ResourceLocation BLOATED_TEX = new ResourceLocation(ZombiePlague.MOD_ID, "textures/entity/zombie/bloated_zombie.png");

    @Mod.EventBusSubscriber(modid = "zombieplague", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {

        /**
         * The four variants share VariantZombieRenderer, each with its own texture and float
         * argument. The feral zombie and the corpse each use their own renderer class.
         */
        @SubscribeEvent
        public static void onRegisterRenderers(
                EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.RUNNER_ZOMBIE.get(),
                    ctx -> new VariantZombieRenderer(ctx, RUNNER_TEX, 0.95f));
            event.registerEntityRenderer(ModEntities.BRUTE_ZOMBIE.get(),
                    ctx -> new VariantZombieRenderer(ctx, BRUTE_TEX, 1.20f));
            event.registerEntityRenderer(ModEntities.SCREAMER_ZOMBIE.get(),
                    ctx -> new VariantZombieRenderer(ctx, SCREAMER_TEX, 1.00f));
            event.registerEntityRenderer(ModEntities.BLOATED_ZOMBIE.get(),
                    ctx -> new VariantZombieRenderer(ctx, BLOATED_TEX, 1.10f));
            event.registerEntityRenderer(ModEntities.FERAL_ZOMBIE.get(),
                    FeralZombieRenderer::new);

            event.registerEntityRenderer(ModEntities.CORPSE.get(),
                    CorpseRenderer::new);
        }

        /**
         * Adds the HUD layer just above the vanilla hotbar. Only the graphics argument reaches
         * PlagueHud.render, so the width, height and partial tick given to the layer are not used.
         */
        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            event.registerAbove(
                    VanillaGuiOverlay.HOTBAR.id(), "zombieplague_hud",
                    (gui, graphics, partialTick, width, height) ->
                            PlagueHud.render(graphics));
        }
    }

    @Mod.EventBusSubscriber(modid = "zombieplague", value = Dist.CLIENT)
    public static class ForgeBus {

        /**
         * Counts ticks toward the next devour request. It is reset to 0 when a null check or the
         * key check fails, and after every fifth counted tick.
         */
        private static int devourTimer = 0;

        /**
         * Client tick events fire in a START and an END phase each tick. START only advances
         * GunBlockClient; END advances the grab, feral and devour logic, so each of these runs
         * once per tick.
         */
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            Minecraft mc = Minecraft.m_91087_();
            if (event.phase == TickEvent.Phase.START) {
                GunBlockClient.tick(mc);
                return;
            }
            GrabClient.tick(mc);
            FeralClient.tick(mc);
            tickDevour(mc);
        }

        // While holding the use key at stage 5+, request a devour on the targeted entity every 5 ticks.
        private static void tickDevour(Minecraft mc) {
            if (mc.f_91074_ == null || mc.f_91073_ == null) {
                devourTimer = 0;
                return;
            }

            if (!mc.f_91066_.f_92095_.m_90857_()) {
                devourTimer = 0;
                return;
            }

            // Below stage 5 this returns without resetting devourTimer, so a partial count is kept
            // rather than cleared.
            if (InfectionApi.getStage(mc.f_91074_) < 5) return;

            // The pre-increment makes the fifth counted tick the one that sends. Ticks 1 to 4
            // leave the counter at 1 to 4; tick 5 reaches 5, resets it and goes on, so at most one
            // request goes out per five ticks.
            if (++devourTimer < 5) return;
            devourTimer = 0;

            // Only a LivingEntity for which m_6084_ returns true is sent, identified by its
            // m_19879_ id. For any other target the five-tick cycle is still used up.
            if (mc.f_91077_ instanceof EntityHitResult hit &&
                    hit.m_82443_() instanceof LivingEntity target &&
                    target.m_6084_()) {
                ModPackets.toServer(new ModPackets.DevourPacket(target.m_19879_()));
            }
        }

        /**
         * Drops cached infection stages, grab state and feral state so none of them carries into
         * the next connection.
         */
        @SubscribeEvent
        public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            ClientInfectionState.clear();
            GrabClient.setState(false, 0, 0);
            FeralClient.setFeral(false);
        }

        /**
         * Subscribes to the same LoggingOut event as onLogout, so both run on logout. This one
         * clears the gun rules and resets GunBlockClient.
         */
        @SubscribeEvent
        public static void onDisconnect(
                ClientPlayerNetworkEvent.LoggingOut event) {
            GunBlocker.setClientRules(null);
            GunBlockClient.reset();
        }

        /**
         * HIGHEST priority lets the cancel happen before lower-priority listeners see the click.
         * Only presses are handled, and only while mc.f_91080_ is null.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onMouseButton(InputEvent.MouseButton.Pre event) {
            Minecraft mc = Minecraft.m_91087_();
            if (event.getAction() != GLFW.GLFW_PRESS || mc.f_91080_ != null) return;

            int button = event.getButton();
            if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT && button !=
                    GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                return;
            }

            if (!GunBlockClient.isBlocking(mc)) return;

            GunBlockClient.notifyBlocked();
            event.setCanceled(true);
        }

        /**
         * While grabbed, both float fields and all six boolean flags of the Input are forced to
         * zero or false on every update, so key movement is discarded.
         */
        @SubscribeEvent
        public static void onMovementInput(MovementInputUpdateEvent event) {
            if (!GrabClient.isGrabbed()) return;
            Input input = event.getInput();
            input.f_108567_ = 0;
            input.f_108566_ = 0;
            input.f_108568_ = false;
            input.f_108569_ = false;
            input.f_108570_ = false;
            input.f_108571_ = false;
            input.f_108572_ = false;
            input.f_108573_ = false;
        }
    }
}
