/*
 * Checks that PlagueConfig writes its settings file with every public instance field, that
 * `/plague reload` picks up edits to it, and that a broken or unreadable file falls back to
 * defaults. Both tests and the cleanup write the shared `file` path directly and then reload, so
 * each check depends on what was written just before. After each test the file is emptied and
 * reloaded, so the next test starts from defaults.
 */
package dev.apoc.zombieplague;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.apoc.zombieplague.config.PlagueConfig;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.main.IntegratedGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** config/zombieplague.json is written with every field, read back, and re-read by /plague reload. */
class ConfigTest {
    private final IntegratedGame game = new IntegratedGame("Player");
    /**
     * PlagueConfig.load and `/plague reload` read this file in Fabric's config directory.
     */
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("zombieplague.json");

    @AfterEach
    void restoreDefaults() throws Exception {
        // The second test can leave a directory at this path, and writeString would fail on it.
        // The directory is created empty, so Files.delete can remove it.
        if (Files.isDirectory(file)) Files.delete(file);
        Files.writeString(file, "");
        PlagueConfig.load();
    }

    @Test
    void fileHoldsEveryFieldAndReloadReadsEdits() throws Exception {
        Files.writeString(file, "");
        // A command returns 1 on success. Reloading an empty file must rewrite it with every
        // field, which the loop below checks.
        assertEquals(1, game.command("/plague reload"));
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        PlagueConfig defaults = new PlagueConfig();
        // getFields lists only public fields. Static ones are skipped, so only per-instance
        // settings must appear as JSON keys.
        for (Field f : PlagueConfig.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            assertTrue(json.has(f.getName()), f.getName());
        }
        assertEquals(defaults.biteInfectionChance, PlagueConfig.get().biteInfectionChance);

        // Editing the JSON read back from the file keeps every other key. After reload,
        // stageFor(1234) is 2, so the stage2Ticks tick itself already counts as stage 2.
        json.addProperty("stage2Ticks", 1234);
        Files.writeString(file, json.toString());
        game.command("/plague reload");
        assertEquals(1234, PlagueConfig.get().stage2Ticks);
        assertEquals(2, PlagueConfig.get().stageFor(1234));
        assertTrue(game.player().messages.contains("Reloaded zombieplague.json"));
    }

    @Test
    void unreadableFileLeavesDefaults() throws Exception {
        // The first load shows that a valid partial file is read (77). The truncated file then
        // resets to defaults rather than keeping 77.
        Files.writeString(file, "{\"stage2Ticks\": 77}");
        PlagueConfig.load();
        assertEquals(77, PlagueConfig.get().stage2Ticks);
        Files.writeString(file, "{\"stage2Ticks\": 77,");
        PlagueConfig.load();
        assertEquals(new PlagueConfig().stage2Ticks, PlagueConfig.get().stage2Ticks);
        // Loading 77 again means the directory case below must show a reset, not a value left from
        // the truncated-file step.
        Files.writeString(file, "{\"stage2Ticks\": 77}");
        PlagueConfig.load();
        Files.delete(file);
        Files.createDirectory(file);
        PlagueConfig.load();
        assertEquals(new PlagueConfig().stage2Ticks, PlagueConfig.get().stage2Ticks);
    }
}
