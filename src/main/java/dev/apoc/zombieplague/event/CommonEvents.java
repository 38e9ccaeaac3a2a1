package dev.apoc.zombieplague.event;

import dev.apoc.zombieplague.command.PlagueCommand;
import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.entity.CorpseSpawner;
import dev.apoc.zombieplague.entity.ai.GrabManager;
import dev.apoc.zombieplague.entity.ai.GrabPlayerGoal;
import dev.apoc.zombieplague.infection.DevourManager;
import dev.apoc.zombieplague.infection.GasExposure;
import dev.apoc.zombieplague.infection.InfectionApi;
import dev.apoc.zombieplague.infection.InfectionSync;
import dev.apoc.zombieplague.infection.InfectionTicker;
import dev.apoc.zombieplague.infection.PlagueData;
import dev.apoc.zombieplague.util.GunBlocker;
import dev.apoc.zombieplague.util.SpawnRules;
import dev.apoc.zombieplague.util.ZombieUtil;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Common Forge-bus handlers: infection ticking and spreading, food-based
 * cures and progression, target overrides for infected players, special-variant
 * replacement, the zombie grab goal, devouring, gun blocking, spawn filtering,
 * corpse spawning, plague data persistence and per-player cleanup.
 */
@Mod.EventBusSubscriber(modid = "zombieplague")
public class CommonEvents {

    /**
     * Ticks the infection on the server. Players at stage 5 or higher cannot
     * sprint; this is enforced on both sides.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each player ticks once per game tick.
        if (event.phase != TickEvent.Phase.END) return;
        // The client also stops sprinting so that its own movement agrees with the server and does
        // not rubber-band.
        if (event.player.m_9236_().f_46443_) {
            // Client side only cancels sprinting; the infection itself runs on the server.
            if (InfectionApi.getStage(event.player) >= 5 && event.player.m_20142_()) {
                event.player.m_6858_(false);
            }
            return;
        }
        // Ticking runs before the stage check so that a player who reaches stage 5 on this tick
        // stops sprinting at once.
        InfectionTicker.tick(event.player);
        // Stages 5+ never sprint.
        if (InfectionApi.getStage(event.player) >= 5 && event.player.m_20142_()) {
            event.player.m_6858_(false);
        }
    }

    /**
     * A hit from a zombie-like attacker may infect a player who is neither
     * immune nor already infected. Server only.
     */
    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        // Being immune or already infected is checked before the source is examined, so further
        // zombie hits never re-roll the infection.
        if (InfectionApi.isImmune(player) || InfectionApi.isInfected(player)) return;
        if (!ZombieUtil.isZombieLike(event.getSource().m_7639_())) return;

        float chance = PlagueConfig.get().biteInfectionChance;
        // The draw is uniform in [0,1), so a chance of 0 never infects and a chance of 1 always
        // does. For example, 0.25 infects about one hit in four.
        if (player.m_217043_().m_188501_() < chance) {
            InfectionApi.tryInfect(player, "scratched");
        }
    }

    /**
     * Stage-5 players spread the plague by melee when enabled in the config.
     * A hit player may get infected; a hit villager may be converted into a
     * zombie villager. Server only.
     */
    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        Player attacker = event.getEntity();
        if (attacker.m_9236_().f_46443_) return;
        
        if (!PlagueConfig.get().stage5CanInfectOthers) return;
        if (InfectionApi.getStage(attacker) < 5) return;

        Entity target = event.getTarget();
        
        // --- PATH 1: Player-to-player infection ---
        if (target instanceof Player victim) {
            if (InfectionApi.isImmune(victim) || InfectionApi.isInfected(victim)) return;
            // The fixed 0.5 does not depend on biteInfectionChance.
            if (attacker.m_217043_().m_188501_() < 0.5f) {
                InfectionApi.tryInfect(victim, "bitten by the turned");
            }
            
        // --- PATH 2: Villager-to-Zombie Villager conversion ---
        } else if (target instanceof Villager villager) {
            if (!(attacker.m_9236_() instanceof ServerLevel sl)) return;
            
            // 50% conversion chance
            if (attacker.m_217043_().m_188501_() < 0.5f) {
                // The conversion call can return null, in which case nothing happens and the
                // villager is left as it is.
                ZombieVillager zombieVillager = villager.m_21406_(EntityType.f_20530_, false);
                
                if (zombieVillager != null) {
                    // Finalizing with reason CONVERSION sets up the new zombie villager for the
                    // difficulty at its position before the villager data is copied over.
                    zombieVillager.m_6518_(
                            sl, 
                            sl.m_6436_(zombieVillager.m_20183_()), 
                            MobSpawnType.CONVERSION, 
                            null, null
                    );
                    // Keep the villager's profession and type
                    zombieVillager.m_34375_(villager.m_7141_());
                    
                    sl.m_5594_(null, zombieVillager.m_20183_(), SoundEvents.f_12609_, SoundSource.HOSTILE, 1.0f, 1.0f);
                }
            }
        }
    }

    /**
     * Food and cure items: rotten flesh starts or advances the infection,
     * golden apples cure, golden carrots ease it. Server only.
     */
    @SubscribeEvent
    public static void onFinishEating(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (InfectionApi.isImmune(player)) return;

        ItemStack stack = event.getItem();
        PlagueConfig cfg = PlagueConfig.get();

        if (stack.m_150930_(Items.f_42583_)) {
            // vanilla gives the hunger; we add the infection trickle / progression
            int stage = InfectionApi.getStage(player);
            // At stage 0 rotten flesh can only start the infection, by chance; once infected it
            // always adds rottenFleshTicks of progress instead.
            if (stage == 0) {
                if (player.m_217043_().m_188501_() < cfg.rottenFleshStartChance) {
                    InfectionApi.tryInfect(player, "rotten flesh");
                }
            } else {
                InfectionApi.addProgress(player, cfg.rottenFleshTicks, "rotten flesh");
                // the turned regenerate from rotten flesh
                if (stage >= 5) {
                    player.m_5634_(4.0F);
                    player.m_9236_().m_5594_(null, player.m_20183_(),
                            SoundEvents.f_12598_, SoundSource.PLAYERS, 0.5F, 0.8F);
                }
            }
        } else if (stack.m_150930_(Items.f_42436_)) {
            goldenCure(player, cfg.goldenAppleCureFailsAtStage);
        } else if (stack.m_150930_(Items.f_42437_)) {
            goldenCure(player, cfg.enchantedAppleCureFailsAtStage);
        } else if (stack.m_150930_(Items.f_42677_)) {
            goldenCarrot(player, cfg);
        }
    }

    private static void goldenCure(Player player, int failsAtStage) {
        int stage = InfectionApi.getStage(player);
        // Uninfected players eat the apple with no plague effect and no message.
        if (stage <= 0) return;
        // Curing fails at failsAtStage and above. For example, with failsAtStage 4, stages 1 to 3
        // are cured and stage 4 or later only gets the too-late message.
        if (stage >= failsAtStage) {
            player.m_5661_(
                    Component.m_237115_("message.zombieplague.too_late").m_130940_(ChatFormatting.DARK_RED), true);
            return;
        }
        InfectionApi.cure(player);
        player.m_5661_(
                Component.m_237115_("message.zombieplague.cured").m_130940_(ChatFormatting.GREEN), true);
    }

    private static void goldenCarrot(Player player, PlagueConfig cfg) {
        int stage = InfectionApi.getStage(player);
        if (stage <= 0) return;
        if (stage >= cfg.goldenCarrotFailsAtStage) {
            player.m_5661_(
                    Component.m_237115_("message.zombieplague.too_late").m_130940_(ChatFormatting.DARK_RED), true);
            return;
        }
        // only report when progress was actually reduced; the message shows seconds
        if (InfectionApi.reduceProgress(player, cfg.goldenCarrotReductionTicks)) {
            player.m_5661_(
                    Component.m_237110_("message.zombieplague.eased",
                            cfg.goldenCarrotReductionTicks / 20).m_130940_(ChatFormatting.YELLOW), true);
        }
    }

    /**
     * Players at or past {@code hungerImmuneAtStage} cannot receive the Hunger effect.
     */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        MobEffectInstance inst = event.getEffectInstance();
        // Only the Hunger effect is handled; every other effect is left to the default result.
        if (inst.m_19544_() != MobEffects.f_19612_) return;
        if (event.getEntity() instanceof Player player
                && InfectionApi.getStage(player) >= PlagueConfig.get().hungerImmuneAtStage) {
            // DENY stops the effect from being applied at all, including Hunger added by vanilla
            // from eating rotten flesh.
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * Per-stage hostility. Cancelling here stops the player from being
     * acquired as a target.
     * <ul>
     *   <li>Zombie-like mobs ignore a player from {@code ignoredAtStage} on.</li>
     *   <li>If {@code hostilesIgnoreTurned} is set, other hostile mobs ignore a
     *       player from {@code fearedAtStage} on.</li>
     *   <li>If {@code turnedCanBeRetaliatedAgainst} is set, a mob last hurt by
     *       the player may still target them.</li>
     * </ul>
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewTarget() instanceof Player player)) return;
        if (!(event.getEntity() instanceof Mob mob)) return;

        PlagueConfig cfg = PlagueConfig.get();
        int stage = InfectionApi.getStage(player);

        // a mob the player attacked may fight back
        if (cfg.turnedCanBeRetaliatedAgainst && mob.m_21188_() == player) {
            return; // leave default behaviour (fight back)
        }

        // Zombie-like mobs return here either way, so the hostilesIgnoreTurned rule below never
        // applies to them, even when fearedAtStage is lower than ignoredAtStage.
        if (ZombieUtil.isZombieLike(mob)) {
            if (stage >= cfg.ignoredAtStage) {
                event.setCanceled(true);
            }
            return;
        }

        if (cfg.hostilesIgnoreTurned && mob instanceof Enemy && stage >= cfg.fearedAtStage) {
            event.setCanceled(true);
        }
    }

    /**
     * Special-variant cap: if a joining entity is a special variant and the
     * gamerule is off, swap it for a plain zombie. Also attaches the grab goal
     * to every zombie that joins.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;

        if (CorpseSpawner.isSpecialVariant(event.getEntity())
                && !ModGameRules.bool(event.getLevel(), ModGameRules.SPECIAL_ZOMBIES)) {
            Entity original = event.getEntity();
            // Cancelling stops the special variant from joining at all, so the replacement must be
            // added as a separate entity afterwards; the plain zombie joins through this same
            // handler and is not a special variant, so the swap cannot repeat.
            event.setCanceled(true);
            Zombie basic = EntityType.f_20501_.m_20615_(event.getLevel());
            if (basic != null) {
                // The replacement takes the original's position and both rotation angles, so the
                // swap happens in place.
                basic.m_7678_(original.m_20185_(), original.m_20186_(), original.m_20189_(),
                        original.m_146908_(), original.m_146909_());
                event.getLevel().m_7967_(basic);
            }
            return;
        }

        // Added on join so it covers every zombie, however it came into the world.
        if (event.getEntity() instanceof Zombie zombie) {
            // Priority 1 places the grab goal near the front of the zombie's goal list. It runs on
            // every join, so a zombie that joins again gets another instance.
            zombie.f_21345_.m_25352_(1, new GrabPlayerGoal(zombie));
        }
    }

    /**
     * A player right-clicking a living entity they are able to devour
     * refreshes their grip on it instead of the normal interaction. Server only.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().f_46443_) return;
        if (!(event.getTarget() instanceof LivingEntity target)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!DevourManager.canDevour(player, target)) return;

        // Cancelling with SUCCESS replaces the normal interaction, so trades and other vanilla
        // right-click actions do not run on a devourable target.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        DevourManager.refreshGrip(player, target);
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!GunBlocker.cannotUse(event.getEntity(), event.getItemStack())) return;

        if (!event.getLevel().f_46443_) {
            event.getEntity().m_5661_(GunBlocker.message(), true);
        }
        // Cancelled on both sides so the client does not predict a use the server rejects; the
        // message is sent only from the server, so it shows once.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
    }

    /**
     * With ONLY_ZOMBIES_SPAWN on, natural spawns of mobs not allowed by
     * {@link SpawnRules} are cancelled.
     */
    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Spawns from spawners, eggs, commands or conversions are never filtered, even with
        // ONLY_ZOMBIES_SPAWN on.
        if (!SpawnRules.isNaturalReason(event.getSpawnType())) return;
        Mob mob = event.getEntity();
        if (!ModGameRules.bool(mob.m_9236_(), ModGameRules.ONLY_ZOMBIES_SPAWN)) return;
        if (!SpawnRules.isAllowed(mob)) {
            // Both flags are set: one marks the spawn as refused, and the other stops later
            // listeners from acting on this event.
            event.setSpawnCancelled(true);
            event.setCanceled(true);
        }
    }

    /**
     * A living entity that leaves the level because it was killed is handed to
     * {@link CorpseSpawner}. Server only.
     */
    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().f_46443_) return;
        if (!(event.getEntity() instanceof LivingEntity dead)) return;
        // Only killed entities get a corpse; entities that are unloaded, discarded or changing
        // dimension also leave the level and are skipped here.
        if (dead.m_146911_() != Entity.RemovalReason.KILLED) return;
        if (!(event.getLevel() instanceof ServerLevel sl)) return;

        CorpseSpawner.onDeath(dead, sl);
    }

    /**
     * Death persistence: on death, cureOnDeath decides whether the infection is
     * kept; other clones always keep it.
     */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // A clone that is not a death, such as returning from the End, always keeps the plague
        // data; only a real death consults cureOnDeath.
        boolean keep = event.isWasDeath() ? !PlagueConfig.get().cureOnDeath : true;
        PlagueData.copy(event.getOriginal(), event.getEntity(), keep);
    }

    /** Release the grab and drop per-player state on disconnect. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // The grab is released before the per-player maps are cleared, so no grab is left
            // pointing at a player who has gone offline.
            GrabManager.release(sp);
            GasExposure.forget(sp.m_20148_());
            DevourManager.forget(sp.m_20148_());
        }
    }

    /** Re-sync the player's infection state after a dimension change. */
    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // All observers are synced, not just this player, because the players in the new
            // dimension have not yet seen this player's state.
            InfectionSync.syncToAll(sp);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            InfectionSync.onPlayerJoin(sp);
            GunBlocker.sendRules(sp);
        }
    }

    /** Admin commands. */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        PlagueCommand.register(event.getDispatcher());
    }

    /** Datapack reload — clear cached data so it is rebuilt. */
    @SubscribeEvent
    public static void onReload(AddReloadListenerEvent event) {
        // All three caches are cleared together, so none of them keeps data from the previous
        // datapack set.
        CorpseSpawner.clearCache();
        SpawnRules.clearCache();
        DevourManager.clearCache();
    }
}
