package dev.apoc.zombieplague.infection;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * All plague state lives on the player under one "ZombiePlague" compound in Forge persistent
 * data.
 */
public final class PlagueData {
    public static final String ROOT = "ZombiePlague";

    private static final String TICKS = "InfectionTicks";
    private static final String LAST_SYNCED = "LastSyncedStage";
    private static final String FERAL = "Feral";
    private static final String FERAL_BODY = "FeralBody";

    private PlagueData() {}

    /**
     * Creates the compound on first access, seeded with ticks -1 so a new player reads as
     * uninfected rather than at tick 0.
     */
    public static CompoundTag tag(Player player) {
        CompoundTag root = player.getPersistentData();
        if (!root.m_128441_(ROOT)) {
            CompoundTag fresh = new CompoundTag();
            fresh.m_128405_(TICKS, -1);
            root.m_128365_(ROOT, fresh);
        }
        return root.m_128469_(ROOT);
    }

    public static int getTicks(Player player) {
        CompoundTag data = tag(player);
        // A missing key also reads as -1, so an emptied compound stays uninfected.
        return data.m_128441_(TICKS) ? data.m_128451_(TICKS) : -1;
    }

    public static void setTicks(Player player, int ticks) {
        tag(player).m_128405_(TICKS, ticks);
    }

    public static boolean isInfected(Player player) {
        // Ticks of -1 or any negative value mean not infected; 0 counts as infected.
        return getTicks(player) >= 0;
    }

    /** The last stage synced to clients, or -1 if none has been. */
    public static int getLastSyncedStage(Player player) {
        CompoundTag data = tag(player);
        return data.m_128441_(LAST_SYNCED) ? data.m_128451_(LAST_SYNCED) : -1;
    }

    public static void setLastSyncedStage(Player player, int stage) {
        tag(player).m_128405_(LAST_SYNCED, stage);
    }

    public static boolean isFeral(Player player) {
        return tag(player).m_128471_(FERAL);
    }

    public static void setFeral(Player player, boolean feral) {
        tag(player).m_128379_(FERAL, feral);
    }

    /** UUID of the feral body linked to this player, or null if there is none. */
    public static UUID getFeralBody(Player player) {
        CompoundTag data = tag(player);
        return data.m_128403_(FERAL_BODY) ? data.m_128342_(FERAL_BODY) : null;
    }

    public static void setFeralBody(Player player, UUID id) {
        CompoundTag data = tag(player);
        if (id == null) {
            // Passing null removes the key, so getFeralBody returns null afterwards.
            data.m_128473_(FERAL_BODY);
        } else {
            data.m_128362_(FERAL_BODY, id);
        }
    }

    /** Copies plague state to the new player when keep is set; otherwise resets it. */
    public static void copy(Player from, Player to, boolean keep) {
        if (keep) {
            // Copies the compound, so the old and new player never share one mutable tag.
            to.getPersistentData().m_128365_(ROOT, from.getPersistentData().m_128469_(ROOT).m_6426_());
        } else {
            // The reset matches what tag() creates, ticks -1 with no stage, feral flag or body
            // link.
            CompoundTag fresh = new CompoundTag();
            fresh.m_128405_(TICKS, -1);
            to.getPersistentData().m_128365_(ROOT, fresh);
        }
    }
}
