// Stand-in for Minecraft 1.20.1's EntityModelLoader (class_5599): builds the part tree of a model layer (bipeds and the elytra).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5599 {
    /** A fresh part tree for the layer: two wings for the elytra, else head, hat, body, arms and legs (players also get their outer layer); armor layers are inflated. */
    public class_630 getModelPart(class_5601 layer) {
        if (layer.getId().method_12832().equals("elytra")) {
            Map<String, class_630> wings = new LinkedHashMap<>();
            wings.put("left_wing", part(-10, 0, 0, 10, 20, 2, 1, 5, 0, 0));
            wings.put("right_wing", part(0, 0, 0, 10, 20, 2, 1, -5, 0, 0));
            return new class_630(null, wings);
        }
        // Every layer other than the elytra gets a biped here; Minecraft throws
        // IllegalArgumentException for a layer with no registered model.
        float d = switch (layer.getName()) {
            case "inner_armor" -> 0.5f;
            case "outer_armor" -> 1.0f;
            default -> 0f;
        };
        boolean player = layer.getId().method_12832().startsWith("player") && layer.getName().equals("main");
        boolean slim = layer.getId().method_12832().equals("player_slim");
        float armW = slim ? 3 : 4;
        Map<String, class_630> parts = new LinkedHashMap<>();
        parts.put("head", part(-4, -8, -4, 8, 8, 8, d, 0, 0, 0));
        parts.put("hat", part(-4, -8, -4, 8, 8, 8, d + 0.5f, 0, 0, 0));
        parts.put("body", part(-4, 0, -2, 8, 12, 4, d, 0, 0, 0));
        parts.put("right_arm", part(-armW + 1, -2, -2, armW, 12, 4, d, -5, slim ? 2.5f : 2, 0));
        parts.put("left_arm", part(-1, -2, -2, armW, 12, 4, d, 5, slim ? 2.5f : 2, 0));
        parts.put("right_leg", part(-2, 0, -2, 4, 12, 4, d, -1.9f, 12, 0));
        parts.put("left_leg", part(-2, 0, -2, 4, 12, 4, d, 1.9f, 12, 0));
        if (player) {
            parts.put("jacket", part(-4, 0, -2, 8, 12, 4, 0.25f, 0, 0, 0));
            parts.put("right_sleeve", part(-armW + 1, -2, -2, armW, 12, 4, 0.25f, -5, slim ? 2.5f : 2, 0));
            parts.put("left_sleeve", part(-1, -2, -2, armW, 12, 4, 0.25f, 5, slim ? 2.5f : 2, 0));
            parts.put("right_pants", part(-2, 0, -2, 4, 12, 4, 0.25f, -1.9f, 12, 0));
            parts.put("left_pants", part(-2, 0, -2, 4, 12, 4, 0.25f, 1.9f, 12, 0));
        }
        return new class_630(null, parts);
    }

    private static class_630 part(float x, float y, float z, float sx, float sy, float sz, float dilation, float px, float py, float pz) {
        return new class_630(new class_630.Box(x, y, z, sx, sy, sz).dilated(dilation), Map.of()).setPivot(px, py, pz);
    }
}
