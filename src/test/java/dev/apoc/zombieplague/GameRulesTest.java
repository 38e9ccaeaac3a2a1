/*
 * Checks the plague game rules through ModGameRules: the seven boolean rules against their
 * defaults, then flipped with `/gamerule`, and the integer infection-speed rule set and queried. A
 * second test shows that an out-of-range value and an unknown rule name are refused and leave a
 * message. Each test builds its own game, so values set in one test are not seen by the other.
 */
package dev.apoc.zombieplague;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.apoc.zombieplague.config.ModGameRules;
import java.util.Map;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.Test;

/** The eight rules with their defaults, set with /gamerule and read back through ModGameRules. */
class GameRulesTest {
    @Test
    void rulesHaveDefaultsAndAreSetByGamerule() {
        IntegratedGame game = new IntegratedGame("Player");
        class_1937 world = game.player().method_37908();
        // Map.of has no fixed iteration order. That is harmless here because each rule is checked
        // on its own.
        Map<class_1928.class_4313<class_1928.class_4310>, Boolean> defaults = Map.of(
                ModGameRules.ONLY_ZOMBIES_SPAWN, false, ModGameRules.INFECTION_ENABLED, true,
                ModGameRules.CORPSES, false, ModGameRules.FERAL_ON_STARVE, false,
                ModGameRules.SPECIAL_ZOMBIES, false, ModGameRules.DEVOUR_LIVING, false,
                ModGameRules.GRABBING, true);
        defaults.forEach((key, value) -> {
            assertEquals(value, ModGameRules.bool(world, key), key.getName());
            // The command is built from key.getName(), so a rule's registered name is what
            // `/gamerule` accepts. Each rule is set to the opposite of its default, e.g. `false`
            // for a rule whose default is true.
            assertEquals(1, game.command("/gamerule " + key.getName() + " " + !value));
            assertEquals(!value, ModGameRules.bool(world, key), key.getName());
        });
        assertEquals(100, ModGameRules.integer(world, ModGameRules.INFECTION_SPEED));
        assertEquals(1, game.command("/gamerule zombiePlagueInfectionSpeed 500"));
        assertEquals(500, ModGameRules.integer(world, ModGameRules.INFECTION_SPEED));
        // With no value, the command only reports the current setting in chat and still returns 1.
        assertEquals(1, game.command("/gamerule zombiePlagueInfectionSpeed"));
        assertTrue(game.player().messages.contains("Gamerule zombiePlagueInfectionSpeed is currently set to: 500"));
    }

    @Test
    void outOfBoundsAndUnknownRulesAreRefused() {
        IntegratedGame game = new IntegratedGame("Player");
        // 20000 is rejected with 0, and the rule keeps the 100 that a fresh game starts with, so a
        // refused set changes nothing.
        assertEquals(0, game.command("/gamerule zombiePlagueInfectionSpeed 20000"));
        assertEquals(100, ModGameRules.integer(game.player().method_37908(), ModGameRules.INFECTION_SPEED));
        assertEquals(0, game.command("/gamerule noSuchRule"));
        // Even refused commands leave at least one chat message.
        assertFalse(game.player().messages.isEmpty());
    }
}
