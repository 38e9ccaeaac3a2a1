// Stand-in for Minecraft 1.20.1's PlayerEntity (class_1657): hunger, inventory, abilities, attacks, messages.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    private final class_1702 hungerManager = new class_1702();
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
        setUuid(uuid);
    }

    public String getEntityName() { return name; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); } // getName
    public class_1661 method_31548() { return inventory; } // getInventory
    public class_1702 method_7344() { return hungerManager; } // getHungerManager
    public class_1656 method_31549() { return abilities; } // getAbilities
    public boolean method_7337() { return abilities.field_7477; } // isCreative
    @Override public abstract boolean method_7325(); // isSpectator
    public void method_7353(class_2561 message, boolean overlay) { } // sendMessage: only server players are told

    // hands and gear live in the inventory
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getMainHandStack();
            case OFFHAND -> inventory.offHand.get(0);
            case FEET -> inventory.armor.get(0);
            case LEGS -> inventory.armor.get(1);
            case CHEST -> inventory.armor.get(2);
            case field_6169 -> inventory.armor.get(3);
        };
    }
    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case MAINHAND -> inventory.main.set(inventory.selectedSlot, stack);
            case OFFHAND -> inventory.offHand.set(0, stack);
            case FEET -> inventory.armor.set(0, stack);
            case LEGS -> inventory.armor.set(1, stack);
            case CHEST -> inventory.armor.set(2, stack);
            case field_6169 -> inventory.armor.set(3, stack);
        }
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (!method_37908().field_9236 && !method_7337() && !method_7325()) hungerManager.update(this);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (abilities.invulnerable && !source.bypassesInvulnerability()) return false;
        // Minecraft also scales mob damage by difficulty here; this stub passes the amount on
        // unchanged.
        return super.method_5643(source, amount);
    }

    /** attack: hits the target with this player's attack damage. */
    public void method_7324(class_1297 target) {
        // Minecraft's attack also applies cooldown strength, critical hits, knockback and
        // sweeping; this stub deals flat damage.
        method_6104(class_1268.field_5808);
        target.method_5643(method_48923().method_48802(this), (float) getAttributeValue(class_5134.field_23721));
    }

    /** eatFood: the food's hunger and saturation, then the eaten stack shrinks. */
    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        class_1792.FoodComponent food = stack.method_7909().getFoodComponent();
        if (food != null) hungerManager.method_7585(food.hunger(), food.saturationModifier());
        class_1799 result = super.method_18866(world, stack);
        if (method_7337() && food != null) stack.method_7933(1);
        return result;
    }

    @Override
    protected void method_16078() { // dropInventory
        // Minecraft first deletes curse-of-vanishing items; this stub drops everything.
        if (!method_37908().method_8450().method_8355(class_1928.KEEP_INVENTORY)) inventory.dropAll();
    }

    /** findRespawnPosition: a set spawn point is a valid place to respawn, on top of its block. */
    public static Optional<class_243> method_26091(class_3218 world, class_2338 pos, float angle, boolean forced, boolean alive) {
        if (pos == null || world == null) return Optional.empty();
        // Any non-null position counts here; Minecraft checks for a bed or charged respawn anchor,
        // or a forced spot with room, and otherwise gives empty.
        return Optional.of(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.1, pos.method_10260() + 0.5));
    }

    @Override
    protected void method_5652(class_2487 nbt) { // writeCustomDataToNbt
        super.method_5652(nbt);
        nbt.method_10566("Inventory", inventory.method_7384(new class_2499()));
        nbt.method_10569("SelectedItemSlot", inventory.selectedSlot);
        hungerManager.writeNbt(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) { // readCustomDataFromNbt
        super.method_5749(nbt);
        inventory.readNbt(nbt.method_10554("Inventory", 10));
        inventory.selectedSlot = nbt.method_10550("SelectedItemSlot");
        hungerManager.readNbt(nbt);
    }
}
