// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310): the integrated client: its world and local player mirror the server's, it ticks and renders frames.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    public static final int FULL_BRIGHT = 0xF000F0;
    private static volatile class_310 instance;

    private final MinecraftServer server;
    public final class_315 field_1690 = new class_315(); // options
    public final class_327 field_1772 = new class_327(); // textRenderer
    private final class_634 networkHandler = new class_634(this);
    private final class_1092 modelManager = new class_1092();
    private final class_898 entityRenderDispatcher;
    public class_638 field_1687; // world
    public class_746 field_1724; // player
    public class_239 field_1765; // crosshairTarget
    private class_3222 serverPlayer;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int ticks;
    private int itemUseCooldown;
    // what the client last told the server about the local player, and the server's teleport count then
    private double sentX, sentZ;
    private boolean sentSprinting;
    private int seenTeleports;
    private class_4597.Immediate lastFrame = new class_4597.Immediate();
    private class_332 lastDrawContext;

    public class_310(MinecraftServer server) {
        this.server = server;
        this.entityRenderDispatcher = new class_898(this, field_1772, new class_5599(), new class_759(modelManager), modelManager);
        instance = this;
    }

    public static class_310 method_1551() { return instance; } // getInstance
    public class_634 method_1562() { return networkHandler; } // getNetworkHandler
    public class_898 getEntityRenderDispatcher() { return entityRenderDispatcher; }
    /** The server's player that this client plays, null when disconnected. */
    public class_3222 serverPlayer() { return serverPlayer; }

    /** Joins as the server player: a client world for its world, the local player with its UUID, name and id, and the player list. */
    public void connect(class_3222 player) {
        if (serverPlayer != null) disconnect();
        serverPlayer = player;
        syncPlayerList();
        enterWorld(player, true);
    }

    /** Leaves: DISCONNECT fires, then the world and the player are gone. */
    public void disconnect() {
        if (serverPlayer == null && field_1687 == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        field_1687 = null;
        field_1724 = null;
        field_1765 = null;
        serverPlayer = null;
        networkHandler.clearEntries();
    }

    /** Queued and run in the next tick, after that tick's packets. */
    public void execute(Runnable task) { tasks.add(task); }

    /** One client tick: following the server's world and player, packets, queued tasks, START_CLIENT_TICK, input events, world sync, the local player's tick (which reads the movement keys), END_CLIENT_TICK. */
    public void tick() {
        if (serverPlayer != null) followServer();
        ClientPlayNetworking.tick(this);
        for (int n = tasks.size(); n > 0; n--) {
            Runnable task = tasks.poll();
            if (task != null) task.run();
        }
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1724 != null) handleInputEvents();
        if (field_1724 != null && field_1687 != null) {
            field_1687.syncFrom(field_1687.getMirroredWorld());
            syncLocalPlayer();
            if (field_1765 instanceof class_3966 hit && hit.method_17782().method_31481()) field_1765 = class_239.miss(hit.getPos());
            field_1724.method_5773();
            sendLocalPlayer();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        ticks++;
    }

    /** Draws the client world's entities (the local player only in third person) as quads, paints them seen from the player's eyes, then the HUD unless hidden. */
    public BufferedImage renderFrame(int width, int height) {
        class_4597.Immediate consumers = new class_4597.Immediate();
        class_332 context = new class_332(this, width, height);
        if (field_1687 != null) {
            for (class_1297 e : field_1687.iterateEntities()) {
                if (e.method_31481() || (e == field_1724 && !field_1690.thirdPerson)) continue;
                entityRenderDispatcher.render(e, e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), 1.0f,
                        new class_4587(), consumers, FULL_BRIGHT);
            }
        }
        paintWorld(context.getImage(), consumers);
        if (!field_1690.field_1842 && field_1724 != null) HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0f);
        lastFrame = consumers;
        lastDrawContext = context;
        return context.getImage();
    }

    /** Sky, then every quad in perspective from the local player's eyes, far ones first; a colour per texture, reddened while hurt. */
    private void paintWorld(BufferedImage image, class_4597.Immediate consumers) {
        int w = image.getWidth(), h = image.getHeight();
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(field_1687 != null && !field_1687.method_8530() ? 0x101830 : 0x78A7FF));
        g.fillRect(0, 0, w, h);
        class_746 p = field_1724;
        // Eye height is fixed at 1.62; the game lowers it to 1.27 while sneaking.
        double ex = p == null ? 0 : p.method_23317(), ey = (p == null ? 0 : p.method_23318()) + 1.62, ez = p == null ? 0 : p.method_23321();
        double yaw = p == null ? 0 : Math.toRadians(p.method_36454()), pitch = p == null ? 0 : Math.toRadians(p.method_36455());
        double[] f = {-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)};
        double[] r = {-Math.cos(yaw), 0, -Math.sin(yaw)};
        double[] u = {r[1] * f[2] - r[2] * f[1], r[2] * f[0] - r[0] * f[2], r[0] * f[1] - r[1] * f[0]};
        double focal = h / 2.0 / Math.tan(Math.toRadians(35));
        record Shape(double depth, java.awt.Polygon polygon, java.awt.Color color) {}
        List<Shape> shapes = new java.util.ArrayList<>();
        for (Map.Entry<class_1921, List<class_4588.Quad>> e : consumers.quads().entrySet()) {
            class_1921 layer = e.getKey();
            List<class_4588.Quad> quads = e.getValue();
            int rgb = (layer.getTexture() == null ? 0 : layer.getTexture().hashCode()) & 0x7F7F7F | 0x404040;
            for (class_4588.Quad quad : quads) {
                java.awt.Polygon polygon = new java.awt.Polygon();
                double depth = 0;
                for (class_4588.Vertex v : quad.vertices()) {
                    double dx = v.x() - ex, dy = v.y() - ey, dz = v.z() - ez;
                    double z = dx * f[0] + dy * f[1] + dz * f[2];
                    if (z < 0.05) { polygon = null; break; }
                    polygon.addPoint((int) (w / 2.0 + (dx * r[0] + dy * r[1] + dz * r[2]) / z * focal),
                            (int) (h / 2.0 - (dx * u[0] + dy * u[1] + dz * u[2]) / z * focal));
                    depth += z;
                }
                if (polygon == null) continue;
                int c = quad.hurtTinted() ? (rgb & 0x3F3F3F) | 0xC00000 : rgb;
                shapes.add(new Shape(depth, polygon, new java.awt.Color(c)));
            }
        }
        shapes.sort((a, b) -> Double.compare(b.depth(), a.depth()));
        for (Shape s : shapes) {
            g.setColor(s.color());
            g.fillPolygon(s.polygon());
        }
        g.dispose();
    }

    /** The quads of the last frame, by render layer. */
    public Map<class_1921, List<class_4588.Quad>> lastFrameQuads() { return lastFrame.quads(); }
    /** The HUD painter of the last frame (its texts and fills), null before the first. */
    public class_332 lastDrawContext() { return lastDrawContext; }

    // Host actions.

    public boolean pressKey(String translationKey) { return class_304.press(translationKey); }
    public boolean releaseKey(String translationKey) { return class_304.release(translationKey); }

    /** The crosshair goes onto the client twin of this entity (a server entity or a twin); null puts it on nothing. */
    public void setCrosshairTarget(class_1297 entity) {
        class_1297 twin = entity == null || field_1687 == null ? null
                : entity.method_37908() == field_1687 ? entity : field_1687.twinOf(entity);
        if (twin == null) {
            field_1765 = class_239.miss(field_1724 != null ? field_1724.method_19538() : class_243.field_1353);
        } else {
            field_1765 = new class_3966(twin);
        }
    }

    /** handleInputEvents: each attack click hits the entity under the crosshair, each use click (and a held use key every 4 ticks) uses the main-hand item, both on the server. */
    private void handleInputEvents() {
        if (itemUseCooldown > 0) itemUseCooldown--;
        while (field_1690.field_1886.method_1436()) {
            class_1297 target = field_1765 instanceof class_3966 hit ? field_1687.sourceOf(hit.method_17782()) : null;
            if (target != null && serverPlayer != null) serverPlayer.method_7324(target);
        }
        while (field_1690.field_1904.method_1436()) doItemUse();
        // Unlike MinecraftClient, a held use key repeats even while the player is already using an
        // item.
        if (field_1690.field_1904.method_1434() && itemUseCooldown == 0) doItemUse();
    }

    private void doItemUse() {
        itemUseCooldown = 4;
        // Only the main hand is tried; MinecraftClient goes on to the off hand when the main
        // hand's use is not accepted.
        if (serverPlayer != null) serverPlayer.field_13974.interactItem(serverPlayer.method_37908(), class_1268.field_5808);
    }

    // The connection.

    private void enterWorld(class_3222 player, boolean fresh) {
        class_3218 world = player.getServerWorld();
        class_746 old = field_1724;
        if (fresh || field_1687 == null || field_1687.getMirroredWorld() != world) {
            field_1687 = new class_638(this, world);
        } else if (old != null) {
            old.remove(class_1297.class_5529.field_26999);
        }
        class_746 local = new class_746(this, field_1687, player.method_5667(), player.getEntityName());
        local.setId(player.method_5628());
        local.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
        field_1687.method_8649(local);
        field_1724 = local;
        field_1765 = class_239.miss(local.method_19538());
        sentX = player.method_23317();
        sentZ = player.method_23321();
        sentSprinting = player.method_5624();
        seenTeleports = player.field_13987.teleportRequests;
        field_1687.syncFrom(world);
        syncLocalPlayer();
    }

    /** The server player object can change (respawn) or move to another world; when it has left, so does this client. */
    private void followServer() {
        class_3222 current = server.method_3760().getPlayer(serverPlayer.method_5667());
        if (current == null) {
            disconnect();
            return;
        }
        syncPlayerList();
        if (current != serverPlayer || current.method_37908() != field_1687.getMirroredWorld()) {
            serverPlayer = current;
            enterWorld(current, false);
        }
    }

    private void syncPlayerList() {
        List<class_3222> players = server.method_3760().method_14571();
        for (class_640 entry : networkHandler.getPlayerList()) {
            if (players.stream().noneMatch(p -> p.method_5667().equals(entry.getProfileId()))) networkHandler.removeEntry(entry.getProfileId());
        }
        for (class_3222 p : players) {
            networkHandler.addEntry(p.method_5667(), p.getEntityName()).setGameMode(p.field_13974.method_14257());
        }
    }

    /** The server's word on the local player: state, inventory, hunger and abilities; its place only after a teleport or a push the server gave. */
    private void syncLocalPlayer() {
        class_3222 from = serverPlayer;
        class_746 to = field_1724;
        class_638.copyState(from, to, false);
        class_1661 src = from.method_31548(), dst = to.method_31548();
        for (int i = 0; i < src.size(); i++) {
            class_1799 stack = src.getStack(i);
            dst.setStack(i, stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
        }
        dst.selectedSlot = src.selectedSlot;
        to.method_7344().method_7580(from.method_7344().method_7586());
        to.method_7344().setSaturationLevel(from.method_7344().getSaturationLevel());
        class_1656 a = from.method_31549(), b = to.method_31549();
        b.field_7477 = a.field_7477;
        b.invulnerable = a.invulnerable;
        b.allowFlying = a.allowFlying;
        b.flying = a.flying;
        boolean teleported = from.field_13987.teleportRequests != seenTeleports;
        double dx = from.method_23317() - sentX, dz = from.method_23321() - sentZ;
        if (teleported) {
            seenTeleports = from.field_13987.teleportRequests;
            to.method_5808(from.method_23317(), from.method_23318(), from.method_23321(), from.method_36454(), from.method_36455());
        } else if (dx * dx + dz * dz > 1.0e-8) {
            to.method_23327(from.method_23317(), from.method_23318(), from.method_23321());
        }
        if (from.field_6037) {
            to.method_18799(from.method_18798());
            from.field_6037 = false;
        }
    }

    /** What the client tells the server after its player moved: place, rotation, ground contact and sprinting. */
    private void sendLocalPlayer() {
        class_746 p = field_1724;
        class_3222 to = serverPlayer;
        if (p == null || to == null) return;
        to.method_23327(p.method_23317(), p.method_23318(), p.method_23321());
        to.method_36456(p.method_36454());
        to.method_36457(p.method_36455());
        to.method_5636(p.field_6283);
        to.method_5847(p.field_6241);
        to.setOnGround(p.method_24828());
        if (p.method_5624() != sentSprinting) {
            sentSprinting = p.method_5624();
            to.method_5728(sentSprinting);
        }
        sentX = p.method_23317();
        sentZ = p.method_23321();
    }
}
