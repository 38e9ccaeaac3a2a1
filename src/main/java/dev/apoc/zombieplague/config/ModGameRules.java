/*
 * Registers the plague's game rules with Fabric's game rule registry through static field
 * initialisers, so every rule exists as soon as this class is initialised, and touch() is the way
 * to trigger that. Each rule is then read per world with bool or integer, which look the key up in
 * that world's rule values. Callers pass one of these constants rather than a rule name.
 */
package dev.apoc.zombieplague.config;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.minecraft.class_1928;
import net.minecraft.class_1937;

/**
 * Server-command-adjustable controls for the plague, changed with /gamerule.
 */
public final class ModGameRules {
    /**
     * The class only holds static rule keys and accessors, so it cannot be instantiated.
     */
    private ModGameRules() {
    }

    // horde / population
    public static final class_1928.class_4313<class_1928.class_4310> ONLY_ZOMBIES_SPAWN = GameRuleRegistry.register(
            "zombiePlagueOnlyZombiesSpawn", class_1928.class_5198.field_24095,
            GameRuleFactory.createBooleanRule(false));

    /**
     * This is one of only two boolean rules that default to true (GRABBING is the other), so
     * infection runs until an operator turns it off.
     */
    public static final class_1928.class_4313<class_1928.class_4310> INFECTION_ENABLED = GameRuleRegistry.register(
            "zombiePlagueInfection", class_1928.class_5198.field_24094,
            GameRuleFactory.createBooleanRule(true));

    /**
     * This integer rule defaults to 100, and the factory limits it to 0 through 10000, so a
     * /gamerule value outside that range is refused. Read it with integer(), not bool().
     */
    public static final class_1928.class_4313<class_1928.class_4312> INFECTION_SPEED = GameRuleRegistry.register(
            "zombiePlagueInfectionSpeed", class_1928.class_5198.field_24094,
            GameRuleFactory.createIntRule(100, 0, 10000));

    public static final class_1928.class_4313<class_1928.class_4310> CORPSES = GameRuleRegistry.register(
            "zombiePlagueCorpses", class_1928.class_5198.field_24095,
            GameRuleFactory.createBooleanRule(false));

    public static final class_1928.class_4313<class_1928.class_4310> FERAL_ON_STARVE = GameRuleRegistry.register(
            "zombiePlagueFeralOnStarve", class_1928.class_5198.field_24094,
            GameRuleFactory.createBooleanRule(false));

    // special zombie types (runner/screamer/bloated/brute)
    public static final class_1928.class_4313<class_1928.class_4310> SPECIAL_ZOMBIES = GameRuleRegistry.register(
            "zombiePlagueSpecialZombies", class_1928.class_5198.field_24095,
            GameRuleFactory.createBooleanRule(false));

    public static final class_1928.class_4313<class_1928.class_4310> DEVOUR_LIVING = GameRuleRegistry.register(
            "zombiePlagueDevourLiving", class_1928.class_5198.field_24094,
            GameRuleFactory.createBooleanRule(false));

    public static final class_1928.class_4313<class_1928.class_4310> GRABBING = GameRuleRegistry.register(
            "zombiePlagueGrabbing", class_1928.class_5198.field_24095,
            GameRuleFactory.createBooleanRule(true));

    /** True when the named flag is on in this world. */
    public static boolean bool(class_1937 world, class_1928.class_4313<class_1928.class_4310> key) {
        // This assumes a boolean key; the generic type of the key parameter keeps integer rules
        // such as INFECTION_SPEED out of this method.
        return world.method_8450().method_8355(key);
    }

    public static int integer(class_1937 world, class_1928.class_4313<class_1928.class_4312> key) {
        // Returns the current value of an integer rule in this world, for example 100 for
        // INFECTION_SPEED when it has never been changed.
        return world.method_8450().method_8356(key);
    }

    /** Forces static init, and therefore rule registration. */
    public static void touch() {
    }
}
