/*
 * Drives infection changes the way play would, through eating, item use, hits, commands, ticks and
 * client keys, and checks the stage, ticks, messages, effects and attributes that result. Covered
 * are foods and the vial at each stage, infection spread by a stage-5 player's hits, inoculation
 * against every infection route and what milk removes, the stage-5 body's sprinting, effects and
 * burning, and how hostile mobs, villagers and golems treat stages 4 and 5. Each test starts on a
 * fresh IntegratedGame; cfg is the shared PlagueConfig, whose edits restore undoes by reloading
 * after every test.
 */
package dev.apoc.zombieplague.infection;

import static dev.apoc.zombieplague.effect.ModEffects.*;
import static dev.apoc.zombieplague.infection.InfectionApi.*;
import static dev.apoc.zombieplague.item.ModItems.VIRUS_VIAL;
import static net.minecraft.class_1294.*;
import static net.minecraft.class_1299.*;
import static net.minecraft.class_1802.*;
import static net.minecraft.class_5134.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.apoc.zombieplague.config.PlagueConfig;
import net.minecraft.*;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Turned players' hits, foods, the vial, the effects and the turned body, through host actions. */
class CuresAndTurnedTest {
    /**
     * The two action-bar lines matched verbatim: CURED when a cure takes, LATE when an item is
     * refused because the stage has gone too far.
     */
    static final String CURED = "[action bar] The infection is gone. You feel human again.",
            LATE = "[action bar] Too late. The infection has taken hold.";
    final IntegratedGame game = new IntegratedGame("Player");
    final class_3222 p = game.player();
    final class_1937 w = p.method_37908();
    final PlagueConfig cfg = PlagueConfig.get();

    @AfterEach
    void restore() { PlagueConfig.load(); }

    /**
     * The stage command sets ticks exactly to the stage's start, which is why the carrot check can
     * compare against stage3Ticks.
     */
    void stage(int s) { game.command("/plague stage " + s); }
    String last() { return p.messages.get(p.messages.size() - 1); }
    /**
     * Puts count items in the main hand and completes the use at once, so no ticks pass; count
     * matters only for the vial test, where one of two is used.
     */
    void use(class_1792 item, int count) {
        p.setStackInHand(class_1268.field_5808, new class_1799(item, count));
        p.finishUsing(class_1268.field_5808);
    }
    <T extends class_1297> T spawn(class_1299<T> type) {
        // Every spawned entity lands at 3, 64, 0, so several from one test share a spot.
        T e = type.method_5883(w);
        e.method_5808(3, 64, 0, 0, 0);
        w.method_8649(e);
        return e;
    }
    double attr(class_1320 a) { return p.getAttributeValue(a); }

    @Test
    void foods() {
        // Chance 0 must never start an infection; at 1, a second flesh while already infected
        // leaves ticks at rottenFleshTicks rather than adding to them.
        cfg.rottenFleshStartChance = 0;
        use(field_8511, 1);
        assertFalse(isInfected(p));
        cfg.rottenFleshStartChance = 1;
        use(field_8511, 1);
        use(field_8511, 1);
        assertEquals(cfg.rottenFleshTicks, getTicks(p));
        stage(5);
        // At stage 5 flesh heals: from 10 health one eat gives 14.
        p.method_6033(10);
        use(field_8511, 1);
        assertEquals(14, p.method_6032());
        // At stage 5 field_8463 is refused with LATE while field_8367 still cures.
        use(field_8463, 1);
        assertEquals(LATE, last());
        use(field_8367, 1);
        assertEquals(CURED, last());
        stage(3);
        use(field_8071, 1);
        // Stage 3 starts at stage3Ticks, so one field_8071 leaves exactly stage3Ticks minus
        // goldenCarrotReductionTicks, and its line must contain the 60-second figure.
        assertEquals(cfg.stage3Ticks - cfg.goldenCarrotReductionTicks, getTicks(p));
        assertTrue(last().contains("(60 seconds"));
        // At stage 3 field_8463 cures fully, at stage 5 field_8071 is refused, and in creative
        // field_8463 changes nothing, so stage 2 stays.
        use(field_8463, 1);
        assertEquals(0, getStage(p));
        stage(5);
        use(field_8071, 1);
        assertEquals(LATE, last());
        stage(2);
        p.method_7336(class_1934.CREATIVE);
        use(field_8463, 1);
        assertEquals(2, getStage(p));
    }

    @Test
    void vial() {
        stage(2);
        // Two vials at stage 2: the use cures first and inoculates second, so CURED appears before
        // the inoculation line that ends the list, and one vial stays in hand.
        use(VIRUS_VIAL, 2);
        assertEquals(0, getStage(p));
        assertTrue(p.messages.contains(CURED));
        assertEquals("[action bar] Inoculated for 5 minutes.", last());
        assertEquals(cfg.vialImmunityTicks, p.method_6112(INOCULATED).method_5584());
        assertEquals(1, p.method_6047().method_7947());
        // With a vial still in hand, the returned field_8469 goes to main index 1.
        assertTrue(p.method_31548().main.get(1).method_31574(field_8469));
        // Inoculation is cleared so the stage-5 attempt is judged on stage alone.
        p.method_6016(INOCULATED);
        stage(5);
        // Refused with LATE and no inoculation, yet the single vial is still used up and swapped
        // for field_8469; only creative keeps it in hand.
        use(VIRUS_VIAL, 1);
        assertEquals(LATE, last());
        assertFalse(isInoculated(p));
        assertTrue(p.method_6047().method_31574(field_8469));
        p.method_7336(class_1934.CREATIVE);
        use(VIRUS_VIAL, 1);
        assertTrue(p.method_6047().method_31574(VIRUS_VIAL));
    }

    @Test
    void turnedBite() {
        var victim = game.join("Victim", 0);
        var other = game.join("Other", 0);
        var villager = spawn(field_6077);
        var data = new class_3850("plains", "farmer", 3);
        villager.method_7195(data);
        stage(5);
        // fixed 0.5 chance: after seed -1 the next float is 0.27
        p.method_6051().setSeed(-1);
        // A stage-5 hit spreads infection to a player; on a villager it removes it and leaves a
        // class_1641 within 8 blocks carrying the same class_3850 data.
        p.method_7324(victim);
        assertTrue(isInfected(victim));
        p.method_6051().setSeed(-1);
        p.method_7324(villager);
        assertTrue(villager.method_31481());
        assertEquals(data, w.method_8390(class_1641.class, p.method_5829().method_1014(8), e -> true).get(0).method_7231());
        // With stage5CanInfectOthers off, the same roll infects nobody.
        cfg.stage5CanInfectOthers = false;
        p.method_6051().setSeed(-1);
        p.method_7324(other);
        assertFalse(isInfected(other));
    }

    @Test
    void effectsThroughMilk() {
        // Chance 1 would make any zombie hit infect, so the 80 quiet ticks show inoculation
        // stopping the command, the hit and the tagged gas cloud alike.
        cfg.biteInfectionChance = 1;
        p.method_6092(inoculatedInstance(2000));
        game.command("/plague infect");
        p.method_5643(p.method_48923().method_48812(field_6051.method_5883(w)), 1);
        class_1295 gas = new class_1295(w, p.method_23317(), 64, p.method_23321());
        gas.method_5780(GasExposure.GAS_TAG);
        w.method_8649(gas);
        game.tick(80);
        assertFalse(isInfected(p));
        // Milk leaves INOCULATED in place; it is removed by hand before the stage-5 checks.
        use(MILK_BUCKET, 1);
        assertTrue(isInoculated(p));
        p.method_6016(INOCULATED);
        // Base values are read before stage 5 so each assert isolates one change, for example base
        // speed times 1 minus stage5SlowdownPercent.
        double speed = attr(field_23719), attack = attr(field_23721), armor = attr(field_23724);
        stage(5);
        game.tick(40);
        // Milk at stage 5 can't strip ZOMBIFIED, and all three attribute changes stay.
        use(MILK_BUCKET, 1);
        assertTrue(p.method_6059(ZOMBIFIED));
        assertEquals(speed * (1 - cfg.stage5SlowdownPercent), attr(field_23719));
        assertEquals(attack + cfg.stage5AttackBonus, attr(field_23721));
        assertEquals(armor + cfg.stage5ArmorBonus, attr(field_23724));
        // Once the stage is 0, milk removes a hand-added ZOMBIFIED and speed returns to its base.
        stage(0);
        p.method_6092(zombifiedInstance());
        use(MILK_BUCKET, 1);
        assertFalse(p.method_6059(ZOMBIFIED));
        assertEquals(speed, attr(field_23719));
    }

    @Test
    void turnedBody() {
        class_310 c = game.client;
        // Sprinting works before the stage change, so the later failure comes from stage 5 and not
        // from the keys.
        c.pressKey("key.forward");
        c.pressKey("key.sprint");
        game.tick(2);
        assertTrue(p.method_5624());
        c.releaseKey("key.forward");
        stage(5);
        // Sprint is never released, so only the stage keeps the player from sprinting through the
        // 40 forward ticks.
        game.tick(2);
        c.pressKey("key.forward");
        game.tick(40);
        c.releaseKey("key.forward");
        assertFalse(p.method_5624());
        assertTrue(p.method_6059(field_5925));
        assertSame(class_1310.field_6289, p.method_6046());
        // Stage 5 refuses a new field_5903 instance and sets the player on fire.
        assertFalse(p.method_6092(new class_1293(field_5903, 100)));
        assertTrue(p.isOnFire());
        // Both flags are read live: field_5925 and the method_6046 group drop with no tick
        // between.
        cfg.stage5NightVision = cfg.stage5CountsAsUndead = false;
        assertFalse(p.method_6059(field_5925));
        assertNotSame(class_1310.field_6289, p.method_6046());
        p.method_5646();
        // Over 300 ticks a worn helmet keeps the player from burning and takes damage itself.
        p.method_5673(class_1304.field_6169, new class_1799(IRON_HELMET));
        game.tick(300);
        assertFalse(p.isOnFire());
        assertTrue(p.method_6118(class_1304.field_6169).getDamage() > 0);
        p.method_5673(class_1304.field_6169, class_1799.field_8037);
        // Roof, time 13000 and rain are set together; each pass checks after two ticks that the
        // player doesn't burn while the remaining conditions hold, down to rain alone, then clears
        // one; with all three gone, one tick sets the player burning.
        class_2338 roof = p.method_24515().up(5);
        w.setRoof(roof, true);
        w.setTimeOfDay(13000);
        w.setWeather(true, false);
        for (Runnable clear : new Runnable[] {() -> w.setRoof(roof, false), () -> w.setTimeOfDay(1000), () -> w.setWeather(false, false)}) {
            game.tick(2);
            assertFalse(p.isOnFire());
            clear.run();
        }
        game.tick(1);
        assertTrue(p.isOnFire());
    }

    @Test
    void mobsVillagersGolems() {
        var zombie = spawn(field_6051);
        var skeleton = spawn(field_6137);
        var villager = spawn(field_6077);
        var golem = spawn(IRON_GOLEM);
        java.util.function.Supplier<?> fear = () -> villager.method_18868().getOptionalMemory(class_4140.field_18453).orElse(null);
        // At stage 4 the zombie ignores the player and the skeleton targets them; the villager and
        // golem react to neither.
        stage(4);
        game.tick(10);
        assertNull(zombie.method_5968());
        assertSame(p, skeleton.method_5968());
        assertNull(fear.get());
        assertNull(golem.method_5968());
        // At stage 5 a fresh skeleton ignores the player, the villager's field_18453 memory holds
        // them and the golem targets them; a hit from the player makes that skeleton target back
        // after one tick.
        stage(5);
        var other = spawn(field_6137);
        game.tick(10);
        assertNull(other.method_5968());
        assertSame(p, fear.get());
        assertSame(p, golem.method_5968());
        p.method_7324(other);
        game.tick(1);
        assertSame(p, other.method_5968());
    }
}
