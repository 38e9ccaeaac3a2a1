/*
 * Draws the player's plague status on the HUD each frame: an infection meter with a stage label, a
 * centred feral banner with a hold-to-charge bar, or a red screen border with a struggle bar while
 * grabbed. onHudRender picks what to show and hands off to one of the three private renderers.
 * Every value it draws is read at draw time from ClientInfectionState, FeralClient and GrabClient,
 * whose static state is filled from server packets. The feral view replaces the meter and grab
 * view completely, so a grabbed feral player sees only the feral overlay.
 */
package dev.apoc.zombieplague.client;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5348;

/**
 * HUD overlay: infection meter while infected, feral state (shown instead of
 * the meter), and grab struggle.
 */
public class PlagueHud implements HudRenderCallback {
    /**
     * Bar colour per infection stage, indexed 0–5. Index 0 is never drawn because the meter
     * returns early at stage 0 or below.
     */
    private static final int[] STAGE_COLORS = {
            0xFFFFFFFF, 0xFFB9C6A8, 0xFFD8D46A, 0xFFE09A3E, 0xFFC8452F, 0xFF5C8A3C
    };

    @Override
    public void onHudRender(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn when there is no local player, or when the client option checked here
        // is set.
        if (client.field_1724 == null || client.field_1690.field_1842) return;
        if (client.field_1724.method_7325() && !FeralClient.isFeral()) return; // spectator and not feral → nothing
        // The feral check comes before the meter, so feral players never get the infection meter
        // or grab overlay, even when GrabClient still reports a grab.
        if (FeralClient.isFeral()) {
            renderFeralOverlay(context, client);
            return;
        }
        // The grab overlay is drawn after the meter, so it layers on top of it.
        renderInfectionMeter(context, client);
        if (GrabClient.isGrabbed()) renderGrabOverlay(context, client);
    }

    private void renderInfectionMeter(class_332 context, class_310 client) {
        // Stage 0 or below means clean, and nothing is drawn.
        int stage = ClientInfectionState.getSelfStage();
        if (stage <= 0) return;

        int x = 8, y = 8, width = 90, height = 6;
        // The dark frame sits one pixel outside the bar on every side, so the bar keeps an outline
        // even when its fill is empty.
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xAA000000);
        // Fill grows linearly, a fifth of the width per stage: stage 3 gives (int)(90 × 0.6) = 54
        // px, and stage 5 fills all 90 px.
        int fill = (int) (width * (stage / 5.0f));
        // Math.min keeps the colour index inside the six-entry table when the stage is above 5.
        context.method_25294(x, y, x + fill, y + height, STAGE_COLORS[Math.min(stage, 5)]);

        // Stage 5 or above swaps the numbered infection label for the turned label. Lower stages
        // pass the stage number as the translation argument.
        class_2561 label = stage >= 5
                ? class_2561.method_43471("hud.zombieplague.turned").method_27695(class_124.field_1077, class_124.field_1067)
                : class_2561.method_43469("hud.zombieplague.infection", stage).method_27692(class_124.field_1080);
        context.method_27535(client.field_1772, label, x, y + height + 3, 0xFFFFFF);
    }

    private void renderFeralOverlay(class_332 context, class_310 client) {
        int w = context.method_51421();
        int h = context.method_51443();

        class_2561 title = class_2561.method_43471("hud.zombieplague.feral")
                .method_27695(class_124.field_1079, class_124.field_1067);
        int tw = client.field_1772.method_27525(title);
        // The text's measured width centres it: on a 320-wide screen, a 100-px title starts at x =
        // 110.
        context.method_27535(client.field_1772, title, (w - tw) / 2, h - 60, 0xFFFFFF);

        class_2561 prompt = class_2561.method_43471("hud.zombieplague.feral_hint")
                .method_27692(class_124.field_1080);
        int pw = client.field_1772.method_27525(prompt);
        context.method_27535(client.field_1772, prompt, (w - pw) / 2, h - 48, 0xFFFFFF);

        // Charge bar (only while holding).
        int held = FeralClient.getHeldTicks();
        // The charge bar appears only while the key is held. Zero or negative held ticks leave
        // just the title and hint.
        if (held <= 0) return;
        int barW = 120, barX = (w - barW) / 2, barY = h - 34;
        context.method_25294(barX - 1, barY - 1, barX + barW + 1, barY + 7, 0xCC000000);
        // The held fraction is capped at 1, so holding past the requirement keeps the bar full: 30
        // of 60 ticks gives 60 of 120 px.
        int fill = (int) (barW * Math.min(1f, held / (float) FeralClient.getRequiredTicks()));
        context.method_25294(barX, barY, barX + fill, barY + 6, 0xFF7FA05A);
    }

    private void renderGrabOverlay(class_332 context, class_310 client) {
        int w = context.method_51421();
        int h = context.method_51443();

        // The border is four 26-px translucent bands. The side bands span only between the top and
        // bottom bands, so the corners are not painted twice and do not come out darker.
        int vignette = 26;
        int color = 0x55AA0000;
        context.method_25294(0, 0, w, vignette, color);
        context.method_25294(0, h - vignette, w, h, color);
        context.method_25294(0, vignette, vignette, h - vignette, color);
        context.method_25294(w - vignette, vignette, w, h - vignette, color);

        class_2561 title = class_2561.method_43471("hud.zombieplague.struggle")
                .method_27695(class_124.field_1061, class_124.field_1067);
        int tw = client.field_1772.method_27525(title);
        context.method_27535(client.field_1772, title, (w - tw) / 2, h / 2 - 40, 0xFFFFFF);

        class_2561 prompt = class_2561.method_43471("hud.zombieplague.struggle_hint")
                .method_27692(class_124.field_1080);
        int pw = client.field_1772.method_27525(prompt);
        context.method_27535(client.field_1772, prompt, (w - pw) / 2, h / 2 - 28, 0xFFFFFF);

        // Clamping to at least 1 keeps the division defined when the server or the disconnect
        // reset reports zero needed.
        int needed = Math.max(1, GrabClient.getNeeded());
        int barW = 120, barX = (w - barW) / 2, barY = h / 2 - 14;
        context.method_25294(barX - 1, barY - 1, barX + barW + 1, barY + 8, 0xCC000000);
        // Progress over needed, capped at 1, sets the red fill: 3 of 6 gives 60 of 120 px.
        int fill = (int) (barW * Math.min(1f, (float) GrabClient.getProgress() / needed));
        context.method_25294(barX, barY, barX + fill, barY + 7, 0xFFCC3333);
    }
}
