package dev.apoc.zombieplague.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Feral zombie that can absorb a player: it takes over the player's whole inventory, worn gear and
 * name, and drops the stored loot on death.
 */
public class FeralZombie extends Zombie {

    /**
     * The owner UUID is empty until absorb or markOwner runs. It is held as an Optional so that a
     * null owner can be stored.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER =
            SynchedEntityData.m_135353_(FeralZombie.class, EntityDataSerializers.f_135041_);

    /**
     * This is the saved list of the player's items. It is never null: it starts empty and is reset
     * after the items drop.
     */
    private ListTag storedInventory = new ListTag();

    public FeralZombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_()
                .m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 40.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    public UUID getOwnerUuid() { return this.f_19804_.m_135370_(OWNER).orElse(null); }
    public void setOwnerUuid(UUID u) { this.f_19804_.m_135381_(OWNER, Optional.ofNullable(u)); }

    /**
     * Copy the player's gear + whole inventory onto this zombie (then clear the player), so killing
     * it retrieves the loadout.
     */
    public void absorb(Player player) {
        setOwnerUuid(player.m_20148_());
        Inventory inv = player.m_150109_();
        // A new list is created so that items from an earlier absorb are not kept.
        storedInventory = new ListTag();
        // The inventory is saved into the list before the clear at the end, so no item is lost
        // between the two steps.
        inv.m_36026_(storedInventory);
        // Wear copies of the player's equipped gear.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack worn = player.m_6844_(slot);
            if (!worn.m_41619_()) {
                this.m_8061_(slot, worn.m_41777_());
            }
            // Worn copies never drop; the stored inventory already holds the gear.
            this.m_21409_(slot, 0.0F);
        }
        // The player's inventory is cleared only after every copy has been made. The zombie now
        // holds the only record of those items.
        inv.m_6211_();
        markOwner(player);
    }

    /** Mark this zombie as belonging to {@code player}: show the player's name and keep it from despawning. */
    public void markOwner(Player player) {
        setOwnerUuid(player.m_20148_());
        // The name is a copy of the player's display name taken now, so it does not follow later
        // renames.
        this.m_6593_(Component.m_237113_(player.m_7755_().getString()));
        this.m_20340_(true);
        this.m_21530_();                // never despawns
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);
        if (this.m_9236_().f_46443_) return;
        // Empty stacks in the list are skipped rather than dropped.
        for (int i = 0; i < this.storedInventory.size(); i++) {
            CompoundTag tag = this.storedInventory.m_128728_(i);
            ItemStack stack = ItemStack.m_41712_(tag);
            if (!stack.m_41619_()) {
                this.m_19983_(stack);
            }
        }
        // Clearing the list means a second call cannot drop the same items again.
        this.storedInventory = new ListTag();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("ZPStoredInventory", this.storedInventory);
        UUID owner = getOwnerUuid();
        // When there is no owner, no ZPOwner key is written, and loading then leaves the owner
        // empty.
        if (owner != null) tag.m_128362_("ZPOwner", owner);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // This only accepts a list (NBT type 9) of compounds (type 10). When the key is missing,
        // the current list is kept.
        if (tag.m_128425_("ZPStoredInventory", 9)) {
            this.storedInventory = tag.m_128437_("ZPStoredInventory", 10);
        }
        if (tag.m_128403_("ZPOwner")) setOwnerUuid(tag.m_128342_("ZPOwner"));
    }

    @Override
    protected boolean m_7593_() { return false; }
}
