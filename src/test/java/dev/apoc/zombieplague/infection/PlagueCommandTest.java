/*
 * Runs the /plague subcommands as the host and as Bob, checking their return counts, reply lines
 * and effect on the stored ticks, and that Bob may only read his own info. It then checks that
 * ticks, the feral flag and the body id survive leaving and rejoining, which respawns keep the
 * ticks, and that SYNC_STAGE goes out on join, world change and respawn so the client's player
 * entity carries the stage. ticks reads the server count through InfectedPlayer, where -1 means
 * clean; restore sets cureOnDeath back to true because the second test turns it off.
 */
package dev.apoc.zombieplague.infection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.apoc.zombieplague.client.ClientInfectionState;
import dev.apoc.zombieplague.config.PlagueConfig;
import dev.apoc.zombieplague.net.ModPackets;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The /plague commands, persistence and the stage sent on join, respawn and world change. */
class PlagueCommandTest {
    private final IntegratedGame game = new IntegratedGame("Player");

    @AfterEach
    void restore() {
        PlagueConfig.get().cureOnDeath = true;
    }

    private static String last(class_3222 p) {
        return p.messages.get(p.messages.size() - 1);
    }

    private static int ticks(class_3222 p) {
        return ((InfectedPlayer) p).zp$getInfectionTicks();
    }

    @Test
    void commandsReportAndChangeTheInfection() {
        class_3222 p = game.player();
        class_3222 bob = game.join("Bob", 0);
        // The command returns the number of players affected: 1 here, 0 for stage 9 or an unknown
        // name.
        assertEquals(1, game.command("/plague stage 2 Bob"));
        assertEquals("Set 1 player(s) to stage 2", last(p));
        game.command("/plague info Bob");
        // Asserted verbatim, so the elapsed and remaining seconds tie this test to the stage2Ticks
        // and stage3Ticks settings.
        assertEquals("Bob: stage 2 (180s elapsed, 180s to stage 3)", last(p));
        game.command("/plague advance 1200 Bob");
        assertEquals("Advanced infection by 1200 ticks", last(p));
        // advance adds onto the ticks stage 2 set, so Bob ends at stage2Ticks + 1200.
        assertEquals(PlagueConfig.get().stage2Ticks + 1200, ticks(bob));
        game.command("/plague cure @a");
        assertEquals("Cured 2 player(s)", last(p));
        game.command("/plague infect @p");
        assertEquals("Infected 1 player(s)", last(p));
        game.command("/plague info");
        assertTrue(last(p).startsWith("Player: stage 1"));
        assertEquals(0, game.command("/plague stage 9"));
        assertEquals(0, game.command("/plague info Nobody"));

        // From Bob's own command source, info about himself runs and reports clean, and every
        // other listed subcommand returns 0.
        var bobSource = bob.getCommandSource();
        var commands = game.server.getCommandManager();
        assertEquals(1, commands.execute(bobSource, "/plague info"));
        assertEquals("Bob: clean", last(bob));
        for (String refused : new String[] {"plague info Player", "plague stage 3", "plague infect", "plague cure",
                "plague advance 5", "plague reload", "plague corpses clear"}) {
            assertEquals(0, commands.execute(bobSource, refused), refused);
        }
        // Bob is still clean from cure @a, stored as -1.
        assertEquals(-1, ticks(bob));
    }

    @Test
    void infectionSurvivesSavesAndRespawnsAndIsSentToEveryone() {
        class_3222 bob = game.join("Bob", 0);
        game.command("/plague stage 3 Bob");
        ((InfectedPlayer) bob).zp$setFeral(true);
        java.util.UUID body = java.util.UUID.randomUUID();
        ((InfectedPlayer) bob).zp$setFeralBodyId(body);
        // Leaving and joining again makes a new Bob; stage-3 ticks, the feral flag and the body id
        // must all come back from what was saved.
        game.server.method_3760().leave(bob);
        bob = game.join("Bob", 0);
        assertEquals(PlagueConfig.get().stage3Ticks, ticks(bob));
        assertTrue(((InfectedPlayer) bob).zp$isFeral());
        assertEquals(body, ((InfectedPlayer) bob).zp$getFeralBodyId());
        game.tick();
        assertEquals(3, ClientInfectionState.getStage(bob.method_5667()), "everyone gets the joiner's stage");
        // At least one SYNC_STAGE per online player, Player and Bob, reaches the joiner.
        assertTrue(ServerPlayNetworking.sentPackets(bob).stream().filter(s -> s.id().equals(ModPackets.SYNC_STAGE)).count() >= 2,
                "the joiner gets every player's stage");

        ((InfectedPlayer) bob).zp$setFeral(false);
        var players = game.server.method_3760();
        // bob is reassigned to each respawned copy so the next line compares against it; a respawn
        // flagged true keeps ticks, while a death keeps them only with cureOnDeath off.
        assertEquals(ticks(bob), ticks(bob = players.respawn(bob, true)), "a copy that is not a death keeps it");
        PlagueConfig.get().cureOnDeath = false;
        assertEquals(ticks(bob), ticks(bob = players.respawn(bob, false)), "cureOnDeath false keeps it");
        PlagueConfig.get().cureOnDeath = true;
        assertEquals(-1, ticks(players.respawn(bob, false)), "cureOnDeath clears it");

        game.command("/plague stage 4");
        // Cleared so only packets caused by the move into NETHER are counted.
        ServerPlayNetworking.clearSent();
        class_3222 p = game.player();
        p.method_14251(game.server.method_3847(class_1937.NETHER), 0, 64, 0, 0, 0);
        // Another player, Bob, receives the mover's re-sent stage.
        assertTrue(ServerPlayNetworking.sentPackets(players.getPlayer("Bob")).stream().anyMatch(s -> s.id().equals(ModPackets.SYNC_STAGE)),
                "a world change re-sends the stage");
        game.tick();
        assertEquals(4, InfectionApi.getStage(game.client.field_1724), "the client's new player entity has it too");
        game.command("/plague stage 5");
        // An alive respawn of the host plus one tick gives the client's new entity stage 5.
        players.respawn(p, true);
        game.tick();
        assertEquals(5, InfectionApi.getStage(game.client.field_1724), "and after an alive respawn");
    }
}
