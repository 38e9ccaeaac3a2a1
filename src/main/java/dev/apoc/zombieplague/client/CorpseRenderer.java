/*
 * Renders a corpse as a full entity lying on its back. The corpse's appearance NBT string is
 * parsed into a LivingEntity dummy, which is cached per corpse UUID and rebuilt only when that
 * string changes. Rendering draws the dummy through the dispatcher's renderer for its type, inside
 * a rotated pose, with the buffers wrapped in NoHurtTintBuffers. A corpse whose NBT yields no
 * living entity gets only the base renderer.
 */
package dev.apoc.zombieplague.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.apoc.zombieplague.entity.CorpseEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class CorpseRenderer extends EntityRenderer<CorpseEntity> {

    private static final ResourceLocation FALLBACK =
            new ResourceLocation("textures/misc/white.png");

    // Set while a corpse's dummy entity is being rendered.
    public static boolean posingCorpse = false;

    /**
     * Both maps are keyed by corpse UUID and cleared together. dummies can hold null for an
     * appearance that failed to build.
     */
    private final Map<UUID, LivingEntity> dummies = new HashMap<>();
    private final Map<UUID, String> dummyKeys = new HashMap<>();

    public CorpseRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5f;
    }

    @Override
    public ResourceLocation m_5478_(CorpseEntity entity) {
        return FALLBACK;
    }

    @Override
    public void m_7392_(CorpseEntity corpse, float yaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffers,
                        int light) {

        LivingEntity dummy = getDummy(corpse);

        if (dummy == null) {
            super.m_7392_(corpse, yaw, partialTick, poseStack, buffers, light);
            return;
        }

        poseStack.m_85836_();

        poseStack.m_252781_(Axis.f_252436_.m_252977_(-corpse.getCorpseYaw()));

        // Lay the dummy flat on its back, centred on the corpse.
        float length = Math.max(0.6f, dummy.m_20206_());
        // length is the dummy's m_20206_() with a floor of 0.6. At 1.95 the dummy shifts back
        // 0.975; at 0.3 the floor applies and it shifts back 0.3.
        poseStack.m_85837_(0, 0.28, -length * 0.5);

        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f));

        // Yaw and partial tick are passed as 0, so the dummy is drawn from fixed values.
        EntityRenderer<Entity> delegate = (EntityRenderer<Entity>)
                f_114476_.m_114382_(dummy);
        if (delegate != null) {
            posingCorpse = true;
            // The finally block clears posingCorpse even if the delegate throws, so the static
            // flag cannot stay set for later renders.
            try {
                delegate.m_7392_(dummy, 0f, 0f, poseStack,
                        new NoHurtTintBuffers(buffers), light);
            } finally {
                posingCorpse = false;
            }
        }

        poseStack.m_85849_();

        // This runs after m_85849_, so the base render uses the pose stack without the dummy's
        // transforms.
        super.m_7392_(corpse, yaw, partialTick, poseStack, buffers, light);
    }

    // Builds (and caches per corpse) a posed entity from the corpse's appearance NBT.
    private LivingEntity getDummy(CorpseEntity corpse) {
        String key = corpse.getAppearanceNbt();
        UUID id = corpse.m_20148_();
        // A cached null means an earlier parse or build failed. Because the key is stored before
        // parsing, that failure is not retried until the string changes.
        if (key.equals(dummyKeys.get(id))) return dummies.get(id);

        dummyKeys.put(id, key);
        LivingEntity built = null;
        try {
            CompoundTag nbt = TagParser.m_129359_(key);
            Optional<Entity> created = EntityType.m_20642_(nbt,
                    corpse.m_9236_());
            if (created.isPresent() && created.get() instanceof LivingEntity living) {
                // Position and the listed fields are zeroed and m_21153_ is given m_21233_(), so
                // every dummy starts from the same values whatever the saved NBT held.
                living.m_6034_(0, 0, 0);
                living.m_146922_(0);
                living.m_146926_(0);
                living.f_20885_ = 0;
                living.f_20886_ = 0;
                living.f_20883_ = 0;
                living.f_20884_ = 0;
                living.f_19859_ = 0;
                living.f_19860_ = 0;
                living.f_19797_ = 0;
                living.f_20916_ = 0;
                living.f_20919_ = 0;
                living.f_20921_ = 0;
                living.f_20920_ = 0;
                living.f_267362_.m_267771_(0);
                living.m_21153_(living.m_21233_());
                built = living;
            }
        } catch (Exception ignored) {}

        dummies.put(id, built);
        // Past 256 entries both maps are cleared, including the entry just added. The built dummy
        // is still returned and is rebuilt on that corpse's next render.
        if (dummies.size() > 256) {
            dummies.clear();
            dummyKeys.clear();
        }
        return built;
    }
}
