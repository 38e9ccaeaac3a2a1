/*
 * Models a dead mob's body as a server-ticked entity that falls, ages, decays, can be eaten,
 * bitten into infection, broken apart, or raised into a zombie. Appearance text, infection flag
 * and body yaw live in the synced data tracker. Everything else (flesh, timers, integrity) is
 * plain server state that is persisted through the NBT read and write overrides. The tick drives
 * two countdowns: the rise timer while infected, and the decay timer otherwise. The interaction
 * and damage handlers change flesh and integrity and can end the entity early through
 * stripToBones, breakApart or removal.
 */
package dev.apoc.zombieplague.entity;

import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.minecraft.class_8103;

/**
 * A degrading snapshot of a fallen mob. Players far enough into the infection can eat it; once
 * its flesh runs out it is either removed or stripped down to bones, which can no longer be
 * eaten. Biting a living, uninfected body infects it, and it later rises as a zombie.
 * <p>
 * The corpse keeps the NBT snapshot of what died and syncs it to clients as its appearance.
 */
public class CorpseEntity extends class_1297 {

    /**
     * Tracked values are registered once per class, with defaults set in method_5693, so reads
     * through the tracker work before initFromSnapshot runs.
     */
    private static final class_2940<String> CORPSE_NBT = class_2945.method_12791(CorpseEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> INFECTED = class_2945.method_12791(CorpseEntity.class, class_2943.field_13323);
    /** Synced so the client can rotate the corpse body. */
    private static final class_2940<Float> CORPSE_YAW = class_2945.method_12791(CorpseEntity.class, class_2943.field_13320);

    /**
     * Placeholder type until initFromSnapshot or NBT loading replaces it; rise and the display
     * name both resolve their result from this id.
     */
    private String sourceTypeId = "minecraft:pig";
    private boolean undead;
    private boolean largeBody;
    private boolean edible = true;
    /** True once the body has been stripped down to bones; saved with the entity. */
    private boolean stripped = false;
    /**
     * Remaining bites. Together with maxFlesh it defaults to 4 only until a snapshot or saved data
     * sets the real count.
     */
    private int flesh = 4;
    private int maxFlesh = 4;
    private int decayTicks = 72000;
    private int ageTicks = 0;
    /**
     * A value of -1 means no rise is scheduled; a positive value counts down only while the
     * INFECTED flag is set.
     */
    private int zombifyTicks = -1;
    /**
     * Hit points for player damage; each hit removes at least 1, and the body breaks at or below
     * 0.
     */
    private float integrity = 10F;
    /**
     * Ticks until the next bite is allowed. It is not written to NBT, so it is zero again after a
     * reload.
     */
    private int eatCooldown;

    public CorpseEntity(class_1299<? extends CorpseEntity> type, class_1937 world) {
        super(type, world);
    }

    // --- setup ---

    public void initFromSnapshot(String typeId, class_2487 nbt, boolean undead, boolean largeBody,
                                 boolean edible, int flesh, float bodyYaw) {
        // Config timers and integrity overwrite the field defaults here. The snapshot is stored as
        // a string because the tracker entry for appearance is string-typed.
        this.sourceTypeId = typeId;
        this.undead = undead;
        this.largeBody = largeBody;
        this.edible = edible;
        this.maxFlesh = flesh;
        this.flesh = flesh;
        this.decayTicks = PlagueConfig.get().corpseDecayTicks;
        this.integrity = PlagueConfig.get().corpseIntegrity;
        // CorpseSpawner calls this before adding the entity to the world, so clients receive the
        // appearance with the spawn data rather than an empty "{}".
        this.field_6011.method_12778(CORPSE_NBT, nbt.toString());
        this.field_6011.method_12778(CORPSE_YAW, bodyYaw);
    }

    @Override
    protected void method_5693() {
        // An empty compound is the appearance until a snapshot is applied.
        this.field_6011.method_12784(CORPSE_NBT, "{}");
        this.field_6011.method_12784(INFECTED, false);
        this.field_6011.method_12784(CORPSE_YAW, 0F);
    }

    public String getAppearanceNbt() {
        return this.field_6011.method_12789(CORPSE_NBT);
    }

    public boolean isInfected() {
        return this.field_6011.method_12789(INFECTED);
    }

    public float getCorpseYaw() {
        return this.field_6011.method_12789(CORPSE_YAW);
    }

    public boolean isLargeBody() {
        return this.largeBody;
    }

    // --- tick ---

    @Override
    public void method_5773() {
        // Gravity runs on both sides so client movement matches. Everything after the side check
        // is server-only game logic.
        super.method_5773();
        applyGravity();
        if (this.method_37908().field_9236) return;
        if (this.eatCooldown > 0) this.eatCooldown--;

        if (this.isInfected()) {
            this.zombifyTicks--;
            // Particles appear once per 20 ticks of the countdown, for example at 100, 80, 60, and
            // so on, if the configured delay is a multiple of 20.
            if (this.zombifyTicks % 20 == 0 && this.method_37908() instanceof class_3218 sw) {
                sw.method_14199(class_2398.field_11234, this.method_23317(), this.method_23318() + 0.3, this.method_23321(), 2, 0.3, 0.1, 0.3, 0.0);
            }
            if (this.zombifyTicks <= 0) {
                rise();
                // Returning here skips aging and decay on the tick the corpse rises, so rise and
                // decay never both remove the entity in one tick.
                return;
            }
        }
        this.ageTicks++;
        this.decayTicks--;
        // Decay only ends a corpse that has not risen first; an infected corpse still ages and
        // decays while its rise timer runs.
        if (this.decayTicks <= 0) {
            decay();
        }
    }

    private void applyGravity() {
        // Gravity of 0.04 per tick is added only when airborne and not flagged to ignore gravity.
        // The move then uses the adjusted velocity.
        if (!this.method_5740() && !this.method_24828()) {
            this.method_18799(this.method_18798().method_1031(0, -0.04, 0));
        }
        this.method_5784(class_1313.field_6308, this.method_18798());
        class_243 velocity = this.method_18798();
        // Horizontal speed keeps 60% and vertical speed keeps 98% per tick. Landing zeroes
        // velocity so the body does not slide.
        this.method_18799(velocity.method_18805(0.6, 0.98, 0.6));
        if (this.method_24828()) {
            this.method_18799(class_243.field_1353);
        }
    }

    // --- interaction ---

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (this.method_37908().field_9236) return class_1269.field_5812;
        PlagueConfig cfg = PlagueConfig.get();

        // The stage gate comes before the edible check, so a player below the stage examines even
        // a bone pile instead of getting the no-flesh message.
        if (InfectionApi.getStage(player) < cfg.eatCorpseMinStage) {
            player.method_7353(examineText(), true);
            return class_1269.field_5812;
        }
        if (!this.edible) {
            player.method_7353(class_2561.method_43471("message.zombieplague.no_flesh").method_27692(class_124.field_1080), true);
            return class_1269.field_5811;
        }
        // During cooldown the click is swallowed without consuming flesh or resetting the timer.
        if (this.eatCooldown > 0) return class_1269.field_21466;

        this.eatCooldown = cfg.corpseEatCooldown;
        // Flesh is taken before the depletion check, so a corpse with 1 flesh is finished on this
        // bite and never reaches the infection step below.
        this.flesh--;
        player.method_6025(cfg.corpseHealPerBite);
        player.method_7344().method_7585(1, 0.2F);
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_20614, class_3419.field_15248, 0.9F, 0.7F + this.field_5974.method_43057() * 0.2F);
        if (this.method_37908() instanceof class_3218 sw) {
            sw.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8511)),
                    this.method_23317(), this.method_23318() + 0.35, this.method_23321(), 14, 0.25, 0.15, 0.25, 0.06);
        }

        if (this.flesh <= 0) {
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_19149, class_3419.field_15248, 0.7F, 0.8F);
            // The config chooses between a lingering bone pile and outright removal once the last
            // flesh is eaten.
            if (cfg.corpseLeavesSkeleton) {
                stripToBones();
            } else {
                this.method_31472();
            }
            return class_1269.field_5812;
        }

        // A bite into a living, uninfected body infects it; it rises once the configured delay runs out.
        if (!this.undead && !this.isInfected()) {
            this.field_6011.method_12778(INFECTED, true);
            this.zombifyTicks = cfg.corpseZombifyTicks;
            this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14986, class_3419.field_15251, 0.8F, 1.3F);
        }
        return class_1269.field_5812;
    }

    /** The body is picked clean: just the bones remain. They can no longer be eaten or infected,
     *  but the entity stays until it is broken apart or decays. */
    public void stripToBones() {
        // The appearance becomes a bare skeleton compound, so clients render bones regardless of
        // the original mob.
        class_2487 skeleton = new class_2487();
        skeleton.method_10582("id", "minecraft:skeleton");
        this.field_6011.method_12778(CORPSE_NBT, skeleton.toString());
        this.sourceTypeId = "minecraft:skeleton";
        this.stripped = true;
        this.edible = false;
        // Marking it undead and clearing infection and the rise timer stops any pending rise and
        // blocks future infection by bites.
        this.undead = true;
        this.field_6011.method_12778(INFECTED, false);
        this.zombifyTicks = -1;
        // Flesh is reset only to size the salvage in breakApart. For example, maxFlesh 5 gives 2
        // and maxFlesh 1 gives 1, which breakApart halves again to at least 1 bone.
        this.flesh = Math.max(1, this.maxFlesh / 2);
        if (this.method_37908() instanceof class_3218 sw) {
            sw.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8606)),
                    this.method_23317(), this.method_23318() + 0.3, this.method_23321(), 18, 0.3, 0.15, 0.3, 0.05);
        }
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14877, class_3419.field_15254, 0.6F, 1.3F);
    }

    /**
     * Age buckets by tick count. For example, 300 gives warm, 800 gives recent, 3000 gives hours
     * with argument 3, and 30000 gives days with argument 1.
     */
    private class_2561 examineText() {
        class_5250 age;
        if (this.ageTicks < 400) {
            age = class_2561.method_43471("message.zombieplague.age_warm");
        } else if (this.ageTicks < 1200) {
            age = class_2561.method_43471("message.zombieplague.age_recent");
        } else if (this.ageTicks < 24000) {
            age = class_2561.method_43469("message.zombieplague.age_hours", Math.max(1, this.ageTicks / 1000));
        } else {
            age = class_2561.method_43469("message.zombieplague.age_days", Math.max(1, this.ageTicks / 24000));
        }
        class_5250 line = class_2561.method_43469("message.zombieplague.examine", this.method_5477(), age).method_27692(class_124.field_1080);
        if (this.isInfected()) {
            line.method_10852(class_2561.method_43471("message.zombieplague.age_twitching").method_27692(class_124.field_1077));
        }
        return line;
    }

    // --- damage: tracked through integrity rather than health ---

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Removed corpses ignore further hits, so breakApart cannot run twice.
        if (this.method_37908().field_9236 || this.method_31481()) return false;
        // Sources with these damage tags destroy the body at once with no salvage.
        if (source.method_48789(class_8103.field_42246) || source.method_48789(class_8103.field_42249)) {
            this.breakApart(false);
            return true;
        }
        // Only damage credited to a player wears integrity down; other sources are rejected and
        // leave the corpse intact.
        if (!(source.method_5529() instanceof class_1657)) {
            return false;
        }
        // Weak hits still count as 1. With integrity 10, ten hits of 0.5 each break the body.
        this.integrity -= Math.max(1F, amount);
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15095, class_3419.field_15254, 0.8F, 0.6F);
        if (this.method_37908() instanceof class_3218 sw) {
            sw.method_14199(new class_2392(class_2398.field_11218, new class_1799(class_1802.field_8511)),
                    this.method_23317(), this.method_23318() + 0.3, this.method_23321(), 8, 0.3, 0.2, 0.3, 0.05);
        }
        if (this.integrity <= 0) {
            this.breakApart(true);
        }
        return true;
    }

    private void breakApart(boolean dropSalvage) {
        if (dropSalvage) {
            // Salvage is half the remaining flesh, at least 1; for example, 3 flesh gives 1 item.
            // Bones come from any inedible body, flesh only from an edible living one. Edible
            // undead bodies drop nothing.
            int count = Math.max(1, this.flesh / 2);
            if (!this.edible) {
                this.method_5775(new class_1799(class_1802.field_8606, count));
            } else if (!this.undead) {
                this.method_5775(new class_1799(class_1802.field_8511, count));
            }
        }
        if (this.method_37908() instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11246, this.method_23317(), this.method_23318() + 0.3, this.method_23321(), 25, 0.35, 0.2, 0.35, 0.05);
        }
        this.method_37908().method_8396(null, this.method_24515(), class_3417.field_15095, class_3419.field_15254, 1.0F, 0.5F);
        this.method_31472();
    }

    /**
     * Decay removes the corpse without any drop.
     */
    private void decay() {
        if (this.method_37908() instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11251, this.method_23317(), this.method_23318() + 0.3, this.method_23321(), 20, 0.3, 0.2, 0.3, 0.01);
        }
        this.method_31472();
    }

    /** Makes the corpse rise immediately. */
    public void forceRise() {
        // Setting the flag first mirrors the normal infected state before rise reads the corpse.
        this.field_6011.method_12778(INFECTED, true);
        this.zombifyTicks = 0;
        rise();
    }

    private void rise() {
        // Outside a server world it returns without removing the corpse.
        if (!(this.method_37908() instanceof class_3218 sw)) return;
        class_1299<?> risen = CorpseSpawner.zombieFormFor(this.method_37908(), this.sourceTypeId, this.largeBody);
        // If the zombie cannot be created, the corpse is still removed below and nothing rises.
        class_1297 zombie = risen.method_5883(sw);
        if (zombie != null) {
            // The zombie faces the direction the body lay in, using the synced corpse yaw.
            zombie.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.getCorpseYaw(), 0F);
            if (zombie instanceof class_1308 mob) {
                // Mobs get standard spawn initialization for their local difficulty, as a freshly
                // spawned mob would.
                mob.method_5943(sw, sw.method_8404(mob.method_24515()), class_3730.field_16468, null, null);
            }
            sw.method_8649(zombie);
            sw.method_14199(class_2398.field_38002, this.method_23317(), this.method_23318() + 0.4, this.method_23321(), 30, 0.4, 0.3, 0.4, 0.02);
            sw.method_8396(null, this.method_24515(), class_3417.field_15168, class_3419.field_15251, 1.0F, 0.9F);
        }
        // Removal follows both a successful and a failed spawn.
        this.method_31472();
    }

    // --- entity plumbing ---

    /** Targetable as long as it is still in the world. */
    @Override
    public boolean method_5863() {
        return !this.method_31481();
    }

    @Override
    public boolean method_30948() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_49108() {
        return false;
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Keys match method_5652. Missing integer or boolean keys read as 0 or false, apart from
        // the two defaults handled just below.
        this.sourceTypeId = nbt.method_10558("SourceType");
        this.undead = nbt.method_10577("Undead");
        this.largeBody = nbt.method_10577("LargeBody");
        // Saves without an Edible key load as edible.
        this.edible = !nbt.method_10545("Edible") || nbt.method_10577("Edible");
        this.stripped = nbt.method_10577("Stripped");
        this.flesh = nbt.method_10550("Flesh");
        // MaxFlesh is clamped to at least 1 so the halving in stripToBones stays positive.
        this.maxFlesh = Math.max(1, nbt.method_10550("MaxFlesh"));
        this.decayTicks = nbt.method_10550("DecayTicks");
        this.ageTicks = nbt.method_10550("AgeTicks");
        // A missing ZombifyTicks key means no pending rise.
        this.zombifyTicks = nbt.method_10545("ZombifyTicks") ? nbt.method_10550("ZombifyTicks") : -1;
        this.integrity = nbt.method_10583("Integrity");
        // Restoring the tracked values from NBT resyncs appearance, infection and yaw to clients
        // after a reload.
        this.field_6011.method_12778(CORPSE_NBT, nbt.method_10558("Appearance"));
        this.field_6011.method_12778(INFECTED, nbt.method_10577("Infected"));
        this.field_6011.method_12778(CORPSE_YAW, nbt.method_10583("CorpseYaw"));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("SourceType", this.sourceTypeId);
        nbt.method_10556("Undead", this.undead);
        nbt.method_10556("LargeBody", this.largeBody);
        nbt.method_10556("Edible", this.edible);
        nbt.method_10556("Stripped", this.stripped);
        nbt.method_10569("Flesh", this.flesh);
        nbt.method_10569("MaxFlesh", this.maxFlesh);
        nbt.method_10569("DecayTicks", this.decayTicks);
        nbt.method_10569("AgeTicks", this.ageTicks);
        // ZombifyTicks is always written, including -1, so a reload keeps an idle timer idle.
        nbt.method_10569("ZombifyTicks", this.zombifyTicks);
        nbt.method_10548("Integrity", this.integrity);
        nbt.method_10582("Appearance", this.field_6011.method_12789(CORPSE_NBT));
        nbt.method_10556("Infected", this.isInfected());
        nbt.method_10548("CorpseYaw", this.getCorpseYaw());
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return new class_2604(this);
    }

    /**
     * The display name is used by examineText and by default-name fallbacks.
     */
    @Override
    public class_2561 method_5477() {
        // A stripped body has one fixed name regardless of its source type.
        if (this.stripped) {
            return class_2561.method_43471("entity.zombieplague.corpse.stripped");
        }
        class_2960 id = class_2960.method_12829(this.sourceTypeId);
        class_1299<?> type = id == null ? null : class_7923.field_41177.method_10223(id);
        // An unparsable or unregistered source id falls back to the entity's default name.
        if (type == null) {
            return super.method_5477();
        }
        return class_2561.method_43469("entity.zombieplague.corpse.of", type.method_5897());
    }
}
