package dev.apoc.zombieplague.client;

import dev.apoc.zombieplague.entity.CorpseEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * Renders a corpse as a dummy of the mob stored in its appearance NBT, laid flat and drawn by that
 * mob's own renderer. If no dummy can be built, only the base rendering is done.
 */
public class CorpseEntityRenderer extends class_897<CorpseEntity> {
    /**
     * Base texture for the corpse itself; the dummy's own renderer binds the mob's skin.
     */
    private static final class_2960 FALLBACK = new class_2960("textures/misc/white.png");

    /** Dummy per corpse UUID, rebuilt only when the corpse's appearance NBT changes. */
    private final Map<UUID, class_1309> dummies = new HashMap<>();
    private final Map<UUID, String> dummyKeys = new HashMap<>();

    public CorpseEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.5f;
    }

    @Override
    public class_2960 method_3931(CorpseEntity entity) {
        return FALLBACK; // unused; the dummy's renderer binds its own skin
    }

    @Override
    public void method_3936(CorpseEntity corpse, float yaw, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light) {
        class_1309 dummy = getDummy(corpse);
        if (dummy == null) {
            super.method_3936(corpse, yaw, tickDelta, matrices, vertexConsumers, light);
            return;
        }
        matrices.method_22903();
        // Face the corpse's yaw, shift back by half the body length, then lay the dummy flat.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-corpse.getCorpseYaw()));
        // At least 0.6 so very short mobs still get a sensible offset; a 1.95-tall mob shifts back
        // 0.975.
        float h = Math.max(0.6f, dummy.method_17682());
        matrices.method_22904(0.0, 0.28, -h * 0.5);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90f));
        class_897<? super class_1309> delegate = this.field_4676.method_3953(dummy);
        if (delegate != null) {
            // Flag raised only while the dummy draws, and lowered in finally so an exception
            // cannot leave it set.
            posingCorpse = true;
            try {
                // Zero yaw and tick delta keep the dummy still; the wrapper removes hurt tint.
                delegate.method_3936(dummy, 0f, 0f, matrices, new NoHurtTintBuffers(vertexConsumers), light);
            } finally {
                posingCorpse = false;
            }
        }
        matrices.method_22909();
        // Base rendering still runs after the dummy, outside the pushed transform.
        super.method_3936(corpse, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** True while a corpse's dummy is being rendered. */
    public static boolean posingCorpse = false;

    /** Rebuilds the dummy from the corpse's stored appearance NBT, caching it for reuse across frames. */
    private class_1309 getDummy(CorpseEntity corpse) {
        String key = corpse.getAppearanceNbt();
        UUID id = corpse.method_5667();
        // Cache hit only when the appearance string is unchanged; a cached null means a failed
        // build is not retried.
        if (key.equals(dummyKeys.get(id))) return dummies.get(id);
        dummyKeys.put(id, key);
        class_1309 built = null;
        try {
            class_2487 nbt = class_2522.method_10718(key);
            Optional<class_1297> created = class_1299.method_5892(nbt, corpse.method_37908());
            if (created.isPresent() && created.get() instanceof class_1309 le) {
                // Position, rotations, age, hurt and death timers and limb swing are zeroed so the
                // dummy renders in a fixed neutral pose.
                le.method_23327(0, 0, 0);
                le.method_36456(0f);
                le.method_36457(0f);
                le.field_5982 = le.field_6004 = 0f;
                le.field_6241 = le.field_6259 = 0f;
                le.field_6283 = le.field_6220 = 0f;
                le.field_6012 = 0;
                le.field_6235 = 0;
                le.field_6229 = 0f;
                le.field_6251 = 0f;
                le.field_6213 = 0;
                le.field_42108.method_48567(0f);
                // Full health keeps the dummy from looking hurt or dying.
                le.method_6033(le.method_6063());
                built = le;
            }
        } catch (Exception ignored) {
            // unparseable NBT or unknown entity: cache no dummy
        }
        dummies.put(id, built);
        // Simple cap: past 256 entries the whole cache is dropped and rebuilt on demand.
        if (dummies.size() > 256) { dummies.clear(); dummyKeys.clear(); }
        return built;
    }
}
