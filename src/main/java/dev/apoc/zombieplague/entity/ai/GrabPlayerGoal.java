package dev.apoc.zombieplague.entity.ai;

import dev.apoc.zombieplague.config.ModGameRules;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.infection.InfectionApi;

import java.util.EnumSet;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1642;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

/**
 * Grabs a player who is in melee range. The mob stops walking, holds the victim, and resolves
 * one of two ways:
 *
 * <ul>
 *   <li>The player struggles loose in time. The mob is flung backward with Slowness and the
 *       grab goes on cooldown.</li>
 *   <li>The player does not break free. The mob lands a real bite.</li>
 * </ul>
 *
 * <p>Grabbing is gated behind {@link ModGameRules#GRABBING}.</p>
 */
public class GrabPlayerGoal extends class_1352 {
    private final class_1642 zombie;
    private class_3222 victim;
    private int cooldown;
    private int biteTimer;
    private int struggle;
    private boolean bitten;

    public GrabPlayerGoal(class_1642 zombie) {
        this.zombie = zombie;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406, class_1352.class_4134.field_18407));
    }

    /** Hand-to-hand reach in squared blocks, based on the mob's and target's widths. */
    private double meleeReachSq(class_1309 target) {
        // Doubling the mob's width and squaring it, then adding the target's width. With a 0.6
        // wide mob and player: 1.2 * 1.2 + 0.6 = 2.04 squared blocks.
        float w = zombie.method_17681() * 2.0F;
        return w * w + target.method_17681();
    }

    /** Struggle presses needed to break free. Read live from the config. */
    public int getStruggleNeeded() {
        return PlagueConfig.get().grabStruggleNeeded;
    }

    @Override
    public boolean method_6264() {
        // The cooldown only counts down here, so it drains one tick per start check and not while
        // the goal runs.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        if (zombie.method_6109()) return false;
        if (!ModGameRules.bool(zombie.method_37908(), ModGameRules.GRABBING)) return false;
        class_1309 target = zombie.method_5968();
        if (!(target instanceof class_3222 player)) return false;
        if (player.method_7337() || player.method_7325() || !player.method_5805()) return false;
        if (InfectionApi.isInfected(player) || InfectionApi.isInoculated(player)) return false;
        if (GrabManager.isGrabbed(player)) return false;
        // Compares squared distances, so no square root is taken.
        if (zombie.method_5858(player) > meleeReachSq(player)) return false;
        if (!zombie.method_6057(player)) return false;
        // The roll succeeds when the random float is below grabChance; a chance of 0 never grabs
        // and 1 always grabs.
        if (zombie.method_6051().method_43057() >= PlagueConfig.get().grabChance) {
            cooldown = 40; // Rolled and missed: wait a moment rather than rolling every tick.
            return false;
        }
        victim = player;
        return true;
    }

    @Override
    public boolean method_6266() {
        // Continuing stops once the bite has landed or the player escaped, since both set bitten
        // and zero the timer; the leash is three times the squared reach.
        return victim != null && !bitten && victim.method_5805() && !victim.method_31481()
                && zombie.method_5805() && biteTimer > 0
                && zombie.method_5858(victim) < meleeReachSq(victim) * 3.0;
    }

    @Override
    public void method_6269() {
        // The delay is read once at start, so config changes apply from the next grab.
        biteTimer = PlagueConfig.get().grabBiteDelay;
        struggle = 0;
        bitten = false;
        zombie.method_5942().method_6340();
        // Registered before the turn and sound, so struggle input is routed to this goal from the
        // first tick.
        GrabManager.begin(victim, this);
        // Turn the victim to face the zombie.
        double dx = zombie.method_23317() - victim.method_23317();
        double dz = zombie.method_23321() - victim.method_23321();
        // atan2 gives radians; multiplying by 57.2957... converts to degrees, and the 90 offset
        // maps it to the game's yaw where zero faces +Z.
        float yaw = (float) (class_3532.method_15349(dz, dx) * 57.29577951308232) - 90.0F;
        victim.field_13987.method_14363(victim.method_23317(), victim.method_23318(), victim.method_23321(), yaw, 10.0F);
        zombie.method_37908().method_8396(null, victim.method_24515(), class_3417.field_14670, class_3419.field_15251, 0.8F, 1.4F);
    }

    @Override
    public void method_6268() {
        if (victim == null) return;
        zombie.method_5942().method_6340();
        zombie.method_5988().method_6226(victim, 30.0F, 30.0F);

        // Drift the last stretch toward the victim.
        class_243 toVictim = victim.method_19538().method_1020(zombie.method_19538());
        // 1.6 is a squared distance, so the drift only runs beyond about 1.26 blocks.
        if (toVictim.method_1027() > 1.6) {
            zombie.method_18799(toVictim.method_1029().method_18805(0.12, 0.0, 0.12));
            zombie.field_6037 = true;
        }

        // Pin the victim: no movement, no fall damage buildup.
        victim.method_18799(class_243.field_1353);
        victim.field_6037 = true;
        victim.field_6017 = 0F;
        // A five-tick effect reapplied every tick keeps the pin only while the goal is running.
        victim.method_6092(new class_1293(class_1294.field_5909, 5, 250, false, false, false));

        // Uses the mob's age, so the sound plays every sixth tick of its life rather than of the
        // grab.
        if (zombie.field_6012 % 6 == 0) {
            zombie.method_37908().method_8396(null, victim.method_24515(), class_3417.field_15174, class_3419.field_15251, 0.5F, 0.6F + zombie.method_6051().method_43057() * 0.3F);
        }
        biteTimer--;
        if (biteTimer <= 0) bite();
    }

    /** Called from {@link GrabManager} when the player presses struggle. */
    public void addStruggle(class_3222 player) {
        // Ignores presses from any player other than the one currently held.
        if (victim == null || !victim.method_5667().equals(player.method_5667())) return;
        struggle++;
        GrabManager.sendState(victim, true, struggle, getStruggleNeeded());
        // Compared against the live config, so lowering the requirement mid-grab lets the next
        // press escape.
        if (struggle >= getStruggleNeeded()) escape();
    }

    private void escape() {
        if (victim == null) return;
        victim.method_37908().method_8396(null, victim.method_24515(), class_3417.field_14706, class_3419.field_15248, 0.9F, 1.1F);
        // Nothing is dealt. Just get clear.
        class_243 push = zombie.method_19538().method_1020(victim.method_19538()).method_1029().method_18805(0.7, 0.35, 0.7);
        zombie.method_18799(push);
        zombie.field_6037 = true;
        zombie.method_6092(new class_1293(class_1294.field_5909, 60, 2));
        // Clearing the target keeps the goal from immediately reselecting the same player.
        zombie.method_5980(null);
        biteTimer = 0;
        // Marks the grab finished so continuing stops, although no bite was dealt.
        bitten = true;
        cooldown = PlagueConfig.get().grabCooldownTicks;
    }

    private void bite() {
        // Guards against a second bite after an escape or an earlier bite in the same grab.
        if (victim == null || bitten) return;
        bitten = true;
        victim.method_5643(zombie.method_48923().method_48812(zombie), PlagueConfig.get().grabBiteDamage);
        InfectionApi.tryInfect(victim, "bitten");
        victim.method_37908().method_8396(null, victim.method_24515(), class_3417.field_14986, class_3419.field_15251, 1.0F, 1.0F);
        victim.method_6092(new class_1293(class_1294.field_5916, 200, 0));
        class_243 push = victim.method_19538().method_1020(zombie.method_19538()).method_1029().method_18805(0.4, 0.3, 0.4);
        victim.method_18799(push);
        victim.field_6037 = true;
        // Set here so stopping keeps this value and does not overwrite it.
        cooldown = PlagueConfig.get().grabCooldownTicks;
    }

    @Override
    public void method_6270() {
        if (victim != null) {
            GrabManager.release(victim);
            // Make sure the pin never outlives the goal.
            victim.method_6016(class_1294.field_5909);
        }
        // Only applies a cooldown when neither escape nor bite set one, for example when the
        // victim moved out of reach.
        if (cooldown <= 0) cooldown = PlagueConfig.get().grabCooldownTicks;
        victim = null;
        struggle = 0;
        bitten = false;
    }

    @Override
    public boolean method_38846() {
        // Runs the tick every game tick rather than every other one, so pinning and the bite timer
        // stay exact.
        return true;
    }
}
