package dev.apoc.zombieplague.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Feral Zombie: a zombie that takes over a player. It carries the player's name
 * and gear, keeps the player's inventory, and drops that inventory when it dies.
 */
public class FeralZombieEntity extends class_1642 {
    /**
     * The owner id is a tracked data entry, so it is synced to clients; it must be defined in this
     * class for the tracker to assign it a slot.
     */
    private static final class_2940<Optional<UUID>> OWNER =
            class_2945.method_12791(FeralZombieEntity.class, class_2943.field_13313);

    /** Inventory absorbed from the player, dropped when the feral dies. */
    private class_2499 storedInventory = new class_2499();

    public FeralZombieEntity(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 createFeralAttributes() {
        return class_1642.method_26940()
                .method_26868(class_5134.field_23716, 24.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23717, 40.0);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // The owner starts empty; a feral spawned without absorb or markOwner has no owner and
        // getOwnerUuid returns null.
        field_6011.method_12784(OWNER, Optional.empty());
    }

    @Override
    protected boolean method_7209() {
        // Returning false here keeps this feral from undergoing the zombie conversion that the
        // overridden check would otherwise allow.
        return false;
    }

    @Nullable
    public UUID getOwnerUuid() {
        // An empty optional maps to null, so callers must null-check the owner.
        return field_6011.method_12789(OWNER).orElse(null);
    }

    public void setOwnerUuid(@Nullable UUID uuid) {
        field_6011.method_12778(OWNER, Optional.ofNullable(uuid));
    }

    /**
     * Transfers a player's inventory into this feral and ensures its gear is all 0 drop chance. Does NOT remove
     * the player entity or disarm the infection.
     */
    public void absorb(class_1657 player) {
        setOwnerUuid(player.method_5667());
        class_1661 inventory = player.method_31548();
        // A fresh list replaces any earlier one, so a second absorb discards the previous stored
        // inventory rather than merging it.
        this.storedInventory = new class_2499();
        inventory.method_7384(this.storedInventory);

        // Copy the player's equipment onto the feral; it never drops it
        for (class_1304 slot : class_1304.values()) {
            // The stack is copied before equipping, so clearing the player's inventory below does
            // not empty the feral's gear.
            class_1799 worn = player.method_6118(slot).method_7972();
            if (!worn.method_7960()) {
                this.method_5673(slot, worn);
            }
            // The drop chance is zeroed for every slot, even empty ones, so the feral's own death
            // drops never duplicate gear that is also in the stored inventory.
            this.method_5946(slot, 0.0F);
        }
        // Clearing happens only after both the serialized copy and the equipment copies exist;
        // moving it earlier would lose the items.
        inventory.method_5448();

        method_5665(class_2561.method_43470(player.method_5477().getString()));
        method_5880(true);
        // Persistence keeps the feral from despawning, so the absorbed inventory is not lost when
        // players move away.
        method_5971();
    }

    /** Marks the feral as belonging to a player without touching their actual inventory. */
    public void markOwner(class_1657 player) {
        setOwnerUuid(player.method_5667());
        method_5665(class_2561.method_43470(player.method_5477().getString()));
        method_5880(true);
        method_5971();
    }

    /** Drops the stored inventory along with the feral's own drops. */
    @Override
    protected void method_16078() {
        super.method_16078();
        // Drops spawn only on the server; on the client the stored list is left untouched.
        if (method_37908().field_9236) return;

        for (int i = 0; i < storedInventory.size(); i++) {
            class_1799 stack = class_1799.method_7915(storedInventory.method_10602(i));
            if (!stack.method_7960()) {
                method_5775(stack);
            }
        }
        // Resetting the list after dropping means a second call cannot drop the same items twice.
        storedInventory = new class_2499();
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // The stored inventory is always written, even when empty, so a reload restores an empty
        // list rather than stale data.
        tag.method_10566("ZPStoredInventory", storedInventory);
        UUID owner = getOwnerUuid();
        if (owner != null) tag.method_25927("ZPOwner", owner);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Type 9 is a list tag and 10 the compound element type; a missing or mistyped entry keeps
        // the current empty list.
        if (tag.method_10573("ZPStoredInventory", 9)) {
            storedInventory = tag.method_10554("ZPStoredInventory", 10);
        }
        if (tag.method_25928("ZPOwner")) {
            setOwnerUuid(tag.method_25926("ZPOwner"));
        }
    }
}
