package dev.apoc.zombieplague.item;

import dev.apoc.zombieplague.ZombiePlague;
import dev.apoc.zombieplague.entity.ModEntities;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Item registry and creative mode containers.
 */
public class ModItems {

    /** The virus vial: the mod's cure and inoculation. */
    public static final class_1792 VIRUS_VIAL = register("zombie_virus_vial",
            new VirusVialItem(new FabricItemSettings().maxCount(8)));

    /** Spawn eggs for each horde zombie variant. */
    public static final class_1792 RUNNER_EGG = register("runner_zombie_spawn_egg",
            new class_1826(ModEntities.RUNNER_ZOMBIE, 5008197, 10207082, new FabricItemSettings()));
    /**
     * Each spawn egg takes the entity type, then the primary and secondary colours as packed RGB
     * integers.
     */
    public static final class_1792 BRUTE_EGG = register("brute_zombie_spawn_egg",
            new class_1826(ModEntities.BRUTE_ZOMBIE, 3029802, 7031354, new FabricItemSettings()));
    public static final class_1792 SCREAMER_EGG = register("screamer_zombie_spawn_egg",
            new class_1826(ModEntities.SCREAMER_ZOMBIE, 8032060, 14275434, new FabricItemSettings()));
    public static final class_1792 BLOATED_EGG = register("bloated_zombie_spawn_egg",
            new class_1826(ModEntities.BLOATED_ZOMBIE, 5597999, 10137436, new FabricItemSettings()));

    /**
     * Registers into the item registry under the mod's namespace and returns the same item, so the
     * static fields hold the registered instance.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, ZombiePlague.id(name), item);
    }

    /** Adds our items to the creative inventory tabs. */
    public static void register() {
        // The vial goes with food and drink.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061)
                .register(entries -> entries.method_45421(VIRUS_VIAL));

        // All our spawn eggs in the spawn egg tab.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(entries -> {
            // Entries are appended in this order, so the order of these calls is the order shown
            // in the tab.
            entries.method_45421(RUNNER_EGG);
            entries.method_45421(BRUTE_EGG);
            entries.method_45421(SCREAMER_EGG);
            entries.method_45421(BLOATED_EGG);
        });
    }
}
