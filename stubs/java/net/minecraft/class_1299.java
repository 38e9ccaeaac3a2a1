// Stand-in for Minecraft 1.20.1's EntityType (class_1299): a factory, a spawn group and dimensions, registered by id; the vanilla types the mod and the host use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Builds each vanilla entity type from a factory, spawn group and size, and registers it under its
 * minecraft id as the static fields load. It also records default attributes per type for living
 * entities to read. Creation goes through the factory. Loading from NBT looks the type up by the
 * saved id, creates it, then reads the rest of the compound into it.
 */
public class class_1299<T extends class_1297> {
    private static final Map<class_1299<?>, class_5132> VANILLA_ATTRIBUTES = new HashMap<>();

    public static final class_1299<class_1657> PLAYER = vanilla("player", null, class_1311.field_17715, 0.6f, 1.8f);
    public static final class_1299<class_1642> field_6051 = zombie("zombie", class_1642::new); // ZOMBIE
    public static final class_1299<class_1641> field_6054 = zombie("zombie_villager", class_1641::new); // ZOMBIE_VILLAGER
    public static final class_1299<class_1642> field_6071 = zombie("husk", class_1642::new); // HUSK
    public static final class_1299<class_1642> field_6123 = zombie("drowned", class_1642::new); // DROWNED
    public static final class_1299<class_1642> field_6050 = zombie("zombified_piglin", class_1642::new); // ZOMBIFIED_PIGLIN
    public static final class_1299<class_1296> field_6048 = vanilla("zombie_horse", class_1296::new, class_1311.CREATURE, 1.3965f, 1.6f); // ZOMBIE_HORSE
    public static final class_1299<class_1588> field_6095 = vanilla("giant", class_1588::new, class_1311.field_6302, 3.6f, 12.0f); // GIANT
    public static final class_1299<class_5136> ZOGLIN = vanilla("zoglin", class_5136::new, class_1311.field_6302, 1.3965f, 1.4f);
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new, class_1311.field_17715, 0.6f, 1.95f); // VILLAGER
    public static final class_1299<class_3988> field_17713 = vanilla("wandering_trader", class_3988::new, class_1311.CREATURE, 0.6f, 1.95f); // WANDERING_TRADER
    public static final class_1299<class_1439> IRON_GOLEM = vanilla("iron_golem", class_1439::new, class_1311.field_17715, 1.4f, 2.7f);
    public static final class_1299<class_1531> ARMOR_STAND = vanilla("armor_stand", class_1531::new, class_1311.field_17715, 0.5f, 1.975f);
    public static final class_1299<class_1547> field_6137 = vanilla("skeleton", class_1547::new, class_1311.field_6302, 0.6f, 1.99f); // SKELETON
    public static final class_1299<class_1547> field_6098 = vanilla("stray", class_1547::new, class_1311.field_6302, 0.6f, 1.99f); // STRAY
    public static final class_1299<class_1547> field_6076 = vanilla("wither_skeleton", class_1547::new, class_1311.field_6302, 0.7f, 2.4f); // WITHER_SKELETON
    public static final class_1299<class_1296> field_6075 = vanilla("skeleton_horse", class_1296::new, class_1311.CREATURE, 1.3965f, 1.6f); // SKELETON_HORSE
    public static final class_1299<class_1548> CREEPER = vanilla("creeper", class_1548::new, class_1311.field_6302, 0.6f, 1.7f);
    public static final class_1299<class_1588> SPIDER = vanilla("spider", class_1588::new, class_1311.field_6302, 1.4f, 0.9f);
    public static final class_1299<class_1588> field_6078 = vanilla("phantom", class_1588::new, class_1311.field_6302, 0.9f, 0.5f); // PHANTOM
    public static final class_1299<class_1588> field_6091 = vanilla("enderman", class_1588::new, class_1311.field_6302, 0.6f, 2.9f); // ENDERMAN
    public static final class_1299<class_1588> field_6145 = vanilla("witch", class_1588::new, class_1311.field_6302, 0.6f, 1.95f); // WITCH
    public static final class_1299<class_1588> field_6099 = vanilla("blaze", class_1588::new, class_1311.field_6302, 0.6f, 1.8f); // BLAZE
    public static final class_1299<class_1588> field_6059 = vanilla("vex", class_1588::new, class_1311.field_6302, 0.4f, 0.8f); // VEX
    public static final class_1299<class_1543> field_6105 = vanilla("pillager", class_1543::new, class_1311.field_6302, 0.6f, 1.95f); // PILLAGER
    public static final class_1299<class_1543> field_6117 = vanilla("vindicator", class_1543::new, class_1311.field_6302, 0.6f, 1.95f); // VINDICATOR
    public static final class_1299<class_1543> field_6090 = vanilla("evoker", class_1543::new, class_1311.field_6302, 0.6f, 1.95f); // EVOKER
    public static final class_1299<class_1543> field_6065 = vanilla("illusioner", class_1543::new, class_1311.field_6302, 0.6f, 1.95f); // ILLUSIONER
    public static final class_1299<class_5418> field_22281 = vanilla("piglin", class_5418::new, class_1311.field_6302, 0.6f, 1.95f); // PIGLIN
    public static final class_1299<class_5418> field_25751 = vanilla("piglin_brute", class_5418::new, class_1311.field_6302, 0.6f, 1.95f); // PIGLIN_BRUTE
    public static final class_1299<class_1588> field_6116 = vanilla("ender_dragon", class_1588::new, class_1311.field_6302, 16.0f, 8.0f); // ENDER_DRAGON
    public static final class_1299<class_1588> field_6119 = vanilla("wither", class_1588::new, class_1311.field_6302, 0.9f, 3.5f); // WITHER
    public static final class_1299<class_1296> field_38384 = vanilla("allay", class_1296::new, class_1311.CREATURE, 0.35f, 0.6f); // ALLAY
    public static final class_1299<class_1296> PIG = vanilla("pig", class_1296::new, class_1311.CREATURE, 0.9f, 0.9f);
    public static final class_1299<class_1295> AREA_EFFECT_CLOUD = vanilla("area_effect_cloud", class_1295::new, class_1311.field_17715, 6.0f, 0.5f);
    public static final class_1299<class_1542> ITEM = vanilla("item", class_1542::new, class_1311.field_17715, 0.25f, 0.25f);

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private String translationKey;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, class_1311 group, float w, float h) {
        class_1299<T> type = new class_1299<>(factory, group, class_4048.changing(w, h));
        class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", id), type);
        // Every type built here gets this same attribute set, item and area effect cloud included,
        // and only zombie types overwrite it. In the game each living type has its own defaults,
        // such as an iron golem with far more health than a pig, and non-living types such as
        // items have none.
        VANILLA_ATTRIBUTES.put(type, class_5132.builder()
                .method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 16.0).method_26868(class_5134.field_23721, 2.0)
                .method_26867(class_5134.field_23724).method_26867(class_5134.field_23718).method_26867(class_5134.field_23722)
                .method_26866());
        return type;
    }
    private static <T extends class_1642> class_1299<T> zombie(String id, class_4049<T> factory) {
        class_1299<T> type = vanilla(id, factory, class_1311.field_6302, 0.6f, 1.95f);
        VANILLA_ATTRIBUTES.put(type, class_1642.method_26940().method_26866());
        return type;
    }
    /** The default attributes of a vanilla type (the mod's types come from FabricDefaultAttributeRegistry). */
    public static class_5132 vanillaAttributes(class_1299<?> type) { return VANILLA_ATTRIBUTES.get(type); }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); } // create
    public class_1311 method_5891() { return spawnGroup; } // getSpawnGroup
    public class_4048 method_18386() { return dimensions; } // getDimensions
    public String getTranslationKey() {
        if (translationKey == null) {
            class_2960 id = class_7923.field_41177.method_10221(this);
            translationKey = id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832();
        }
        return translationKey;
    }
    public class_2561 method_5897() { return class_2561.method_43471(getTranslationKey()); } // getName

    /** getEntityFromNbt: creates the entity named by the "id" key and loads it. */
    public static Optional<class_1297> method_5892(class_2487 nbt, class_1937 world) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1299<?> type = id == null ? null : class_7923.field_41177.method_10223(id);
        if (type == null) return Optional.empty();
        class_1297 entity = type.method_5883(world);
        if (entity == null) return Optional.empty();
        entity.readNbt(nbt);
        return Optional.of(entity);
    }

    @Override
    public String toString() { return getTranslationKey(); }

    /** EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
