// Stand-in for Fabric Loader's FabricLoaderImpl: directories, the fabric.mod.json files on the classpath, their entrypoints and mixin configs.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Finds mods only as fabric.mod.json resources on the system class loader, re-reading and
 * re-parsing every file on each query, and takes the game directory from the fabric.gameDir
 * property or else the working directory. Unlike Fabric Loader, it does not search nested jars or
 * check the mod metadata.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private static final Set<String> RAN = new HashSet<>();

    private FabricLoaderImpl() {
    }

    public Path getGameDir() {
        String dir = System.getProperty("fabric.gameDir");
        return Paths.get(dir != null && !dir.isEmpty() ? dir : "").toAbsolutePath().normalize();
    }

    @Override
    public Path getConfigDir() {
        Path config = getGameDir().resolve("config");
        try {
            Files.createDirectories(config);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot create " + config, e);
        }
        return config;
    }

    /** Every fabric.mod.json on the system class loader, parsed. */
    public static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            for (URL url : Collections.list(urls)) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read fabric.mod.json", e);
        }
        return mods;
    }

    /** The "mixins" entries of all fabric.mod.json files: strings or {"config": ...} objects. */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : modJsons()) {
            for (JsonElement e : array(mod, "mixins")) {
                configs.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
            }
        }
        return configs;
    }

    /** The class names listed under entrypoints.{key} in all fabric.mod.json files. */
    public static List<String> entrypointClasses(String key) {
        List<String> classes = new ArrayList<>();
        for (JsonObject mod : modJsons()) {
            JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
            for (JsonElement e : array(entrypoints, key)) {
                classes.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
            }
        }
        return classes;
    }

    /** Runs the "main" (ModInitializer) or "client" (ClientModInitializer) entrypoints, at most once per key. */
    public static void invokeEntrypoints(String key) {
        synchronized (RAN) {
            if (!RAN.add(key)) {
                return;
            }
        }
        // Each entrypoint value is taken as a plain class name with a no-argument constructor,
        // unlike Fabric Loader, which also accepts a Class::member reference and a language
        // adapter. The first failure stops the loop, so later entrypoints for that key never run,
        // and RAN already holds the key, so a retry returns at once.
        for (String name : entrypointClasses(key)) {
            Object instance;
            try {
                instance = Class.forName(name, true, ClassLoader.getSystemClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create entrypoint " + key + " " + name, e);
            }
            switch (key) {
                case "main" -> ((ModInitializer) instance).onInitialize();
                case "client" -> ((ClientModInitializer) instance).onInitializeClient();
                default -> throw new IllegalArgumentException("unknown entrypoint key " + key);
            }
        }
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement e = object.get(name);
        if (e == null) {
            return new JsonArray();
        }
        if (e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray single = new JsonArray();
        single.add(e);
        return single;
    }
}
