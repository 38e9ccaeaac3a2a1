/*
 * Drives the integrated game, renders a 320×240 client frame, and inspects the recorded HUD fills
 * and texts or the model quads drawn per texture. These checks cover the infection meter, the grab
 * struggle bar, the feral overlay, variant zombie sizes, flattened corpses, and arm poses and
 * shaking. The helpers wrap one step each: rendering, picking one texture's quads, spawning
 * relative to the player, tapping a key over two ticks, and measuring a quad edge. cfg is the
 * shared config object that tests mutate, so restore copies the changed grab fields back from a
 * fresh default instance.
 */
package dev.apoc.zombieplague.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.apoc.zombieplague.ZombiePlague;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.entity.CorpseEntity;
import java.util.*;
import net.minecraft.*;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.*;

/** HUD, renderers, poses, shaking, grabbed input. */
class ClientViewTest {
    final IntegratedGame game = new IntegratedGame("Player");
    final PlagueConfig cfg = PlagueConfig.get();
    final class_310 mc = game.client;

    @AfterEach
    void restore() {
        var d = new PlagueConfig();
        cfg.grabStruggleNeeded = d.grabStruggleNeeded;
        cfg.grabChance = d.grabChance;
        mc.disconnect();
    }

    class_332 hud() {
        mc.renderFrame(320, 240);
        return mc.lastDrawContext();
    }

    /**
     * A frame is rendered first so the quads reflect the current state. The map lookup yields null
     * when nothing was drawn with that texture, which the corpse test relies on.
     */
    List<class_4588.Quad> quads(String texture) {
        hud();
        return mc.lastFrameQuads().get(class_1921.getEntityCutoutNoCull(new class_2960(texture)));
    }

    class_1297 spawn(class_1299<?> type, double dx, double dz) {
        class_3222 p = game.player();
        class_1297 e = type.method_5883(p.method_37908());
        e.method_5808(p.method_23317() + dx, p.method_23318(), p.method_23321() + dz, 0, 0);
        p.method_37908().method_8649(e);
        return e;
    }

    /**
     * The key is held for one tick and released for another, so each tap counts as one separate
     * press.
     */
    void tap(String key) {
        mc.pressKey(key);
        game.tick();
        mc.releaseKey(key);
        game.tick();
    }

    class_332.Fill bar() {
        // The struggle bar is found by its fill colour. The result is null once no fill has that
        // colour, meaning the bar is gone.
        return hud().fills.stream().filter(f -> f.argb() == 0xFFCC3333).findFirst().orElse(null);
    }

    /**
     * Returns the 3D distance from vertex 0 to the chosen vertex. Because it does not depend on
     * orientation, edges of differently placed models compare by ratio.
     */
    static double edge(class_4588.Quad quad, int corner) {
        var a = quad.vertices().get(0);
        var b = quad.vertices().get(corner);
        return Math.hypot(Math.hypot(a.x() - b.x(), a.y() - b.y()), a.z() - b.z());
    }

    class_572<?> model(class_1309 entity) {
        return (class_572<?>) ((class_922<?, ?>) mc.getEntityRenderDispatcher().method_3953(entity)).method_4038();
    }

    @Test
    void meterShowsStageWithLabel() {
        assertTrue(hud().fills.isEmpty());
        game.command("/plague stage 2");
        game.tick();
        class_332 hud = hud();
        // At stage 2 there is a dark frame and a coloured inner fill from x 8 to 44.
        assertEquals(List.of(new class_332.Fill(7, 7, 99, 15, 0xAA000000), new class_332.Fill(8, 8, 44, 14, 0xFFD8D46A)), hud.fills);
        assertEquals(List.of("Infection: Stage 2"), hud.texts);
        game.command("/plague stage 5");
        game.tick();
        assertEquals(List.of("TURNED"), hud().texts);
        // After this game-mode change the HUD draws neither fills nor text.
        game.player().method_7336(class_1934.field_9219);
        game.tick();
        assertTrue(hud().fills.isEmpty() && hud().texts.isEmpty());
    }

    @Test
    void grabbedSeesStruggleBarAndCannotMove() {
        // A struggle need of 0 and a chance of 1 make the nearby zombie's grab certain, and the
        // bar starts at zero width (100 to 100). With the need raised to 3, one tap widens it to
        // 100–140. The third tap (jump) frees the player and the bar disappears.
        cfg.grabStruggleNeeded = 0;
        cfg.grabChance = 1;
        spawn(class_1299.field_6051, 1, 0);
        // Ticks are bounded at 60 so a grab that never happens fails the assertion instead of
        // looping.
        for (int i = 0; i < 60 && !GrabClient.isGrabbed(); i++) game.tick();
        assertTrue(hud().texts.containsAll(List.of("GRABBED!", "Tap movement or jump keys to break free!")));
        assertEquals(new class_332.Fill(100, 106, 100, 113, 0xFFCC3333), bar());
        cfg.grabStruggleNeeded = 3;
        class_243 at = mc.field_1724.method_19538();
        tap("key.forward");
        // The forward tap counts toward breaking free but must not move the grabbed player.
        assertEquals(at, mc.field_1724.method_19538());
        assertEquals(new class_332.Fill(100, 106, 140, 113, 0xFFCC3333), bar());
        tap("key.left");
        tap("key.jump");
        assertNull(bar());
    }

    @Test
    void feralOverlayAndOwnersSkin() {
        game.command("/gamerule zombiePlagueFeralOnStarve true");
        UUID id = game.player().method_5667();
        String skin = "textures/entity/player/slim/custom.png";
        // A custom slim skin is set on the player's list entry. The arm quad (index 3) must then
        // be 3/16 wide with a near-vertical normal.
        mc.method_1562().method_2871(id).setSkin(new class_2960(skin), "slim");
        game.command("/plague stage 5");
        game.player().method_7344().method_7580(0);
        game.tick(2);
        assertEquals(List.of("FERAL", "Hold Sprint to wake up"), hud().texts);
        mc.pressKey("key.sprint");
        game.tick(5);
        // While sprint is held, a progress fill appears as the second fill, 30 px wide after five
        // ticks.
        assertEquals(new class_332.Fill(100, 206, 130, 212, 0xFF7FA05A), hud().fills.get(1));
        assertTrue(Math.abs(quads(skin).get(3).vertices().get(0).ny()) > 0.95f);
        assertEquals(3 / 16.0, edge(quads(skin).get(3), 1), 1e-4);
        // With the list entry removed, rendering falls back to the UUID's default skin. The
        // expected arm width (3/16 slim, 4/16 otherwise) follows that default's model type.
        mc.method_1562().removeEntry(id);
        double arm = "slim".equals(class_1068.method_4647(id)) ? 3 / 16.0 : 4 / 16.0;
        assertEquals(arm, edge(quads(class_1068.method_4648(id).toString()).get(3), 1), 1e-4);
    }

    @Test
    void variantTexturesAndScales() {
        game.command("/gamerule zombiePlagueSpecialZombies true");
        String[] names = {"runner_zombie", "brute_zombie", "screamer_zombie", "bloated_zombie"};
        float[] scales = {0.95f, 1.2f, 1.0f, 1.1f};
        spawn(class_1299.field_6051, -3, 4);
        for (int i = 0; i < 4; i++) spawn(class_7923.field_41177.method_10223(ZombiePlague.id(names[i])), 2 * i, 4);
        game.tick();
        // The reference edge comes from a plain zombie. Each variant's same edge divided by it
        // gives its scale, e.g. 1.2 for the brute.
        double plain = edge(quads(class_3886.TEXTURE.toString()).get(2), 3);
        for (int i = 0; i < 4; i++) {
            String texture = "textures/entity/zombie/" + names[i] + ".png";
            // The variant texture file must also exist in the mod's resources.
            assertNotNull(getClass().getResource("/assets/zombieplague/" + texture));
            assertEquals(scales[i], edge(quads(ZombiePlague.id(texture).toString()).get(2), 3) / plain, 1e-4);
        }
    }

    @Test
    void corpseMobLaidFlatAtRest() {
        game.command("/gamerule zombiePlagueCorpses true");
        // The villager is given method_5636(60) before it dies, and 25 ticks leave time for its
        // corpse to appear.
        var villager = (class_1309) spawn(class_1299.field_6077, 0, 4);
        villager.method_5636(60);
        villager.method_5643(villager.method_48923().generic(), 100);
        game.tick(25);
        class_1297 corpse = null;
        for (var e : game.player().getServerWorld().iterateEntities()) if (e instanceof CorpseEntity) corpse = e;
        String look = "textures/entity/villager/villager.png";
        var quads = quads(look);
        var a = quads.get(0).vertices().get(0);
        var b = quads.get(0).vertices().get(1);
        // (b.x−a.x)·sin60° − (b.z−a.z)·cos60° = 0 means the first edge runs along (cos60°, sin60°)
        // in x–z. The flat body therefore keeps the 60° turn.
        assertEquals(0, (b.x() - a.x()) * Math.sin(Math.PI / 3) - (b.z() - a.z()) / 2, 1e-4);
        // Every quad's normal is near vertical (lying flat) and none is hurt-tinted.
        for (var q : quads) assertTrue(Math.abs(q.vertices().get(0).ny()) > 0.999f && !q.hurtTinted());
        class_572<?> m = model(villager);
        assertEquals(List.of(0.12f, -0.12f), List.of(m.field_3401.field_3674, m.field_27433.field_3674));

        game.command("/plague stage 5");
        // At stage 5, 120 interactions with one tick each strip the corpse. After that the
        // villager texture is no longer drawn, and a skeleton texture is.
        for (int i = 0; i < 120; i++) {
            game.player().field_13974.interactEntity(corpse, class_1268.field_5808);
            game.tick();
        }
        assertNull(quads(look));
        assertNotNull(quads("textures/entity/skeleton/skeleton.png"));
    }

    @Test
    void armsOutAndShaking() {
        class_3222 other = game.join("Other", 0);
        game.tick();
        class_1309 twin = (class_1309) mc.field_1687.twinOf(other);
        String skin = class_1068.method_4648(other.method_5667()).toString();
        // For stages 2–5, the arm quad's normal changes between three frames only at stages 3 and
        // 4 (shaking). The right arm's x rotation is below −1.2 (held out) at stages 4 and 5.
        for (int stage = 2; stage <= 5; stage++) {
            game.command("/plague stage " + stage + " Other");
            var turns = new HashSet<Float>();
            for (int i = 0; i < 3; i++) {
                game.tick();
                turns.add(quads(skin).get(2).vertices().get(0).nx());
            }
            assertEquals(stage == 3 || stage == 4, turns.size() > 1);
            assertEquals(stage >= 4, model(twin).field_3401.field_3654 < -1.2f);
        }
        other.method_6104(class_1268.field_5808);
        game.tick();
        hud();
        // After a swing, the expected pitch is −π/2 + sway + 0.6·sin(π/4), with sway =
        // 0.1·cos((field_6012 + 1)·0.09).
        double sway = Math.cos((twin.field_6012 + 1f) * 0.09f) * 0.1f;
        assertEquals(-Math.PI / 2 + sway + 0.6 * Math.sin(Math.PI / 4), model(twin).field_3401.field_3654, 1e-4);
        // In each of these poses the left arm stays above −0.5, so it is not held out.
        for (String pose : List.of("sleeping", "swimming", "gliding", "crawling")) {
            other.pose = pose;
            game.tick();
            hud();
            assertTrue(model(twin).field_27433.field_3654 > -0.5f, pose);
        }
    }
}
