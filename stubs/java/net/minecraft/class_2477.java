// Stand-in for Minecraft 1.20.1's Language (class_2477): the en_us translation table read from assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2477 {
    /**
     * Minecraft's default language instance reads only the minecraft namespace.
     */
    public static final List<String> NAMESPACES = List.of("minecraft", "zombieplague");
    private static volatile class_2477 instance;
    private final Map<String, String> table;

    private class_2477(Map<String, String> table) { this.table = table; }

    public static class_2477 getInstance() {
        if (instance == null) {
            synchronized (class_2477.class) {
                if (instance == null) instance = load();
            }
        }
        return instance;
    }

    // Every en_us.json of the known namespaces found on the system class loader, later files overriding earlier keys.
    private static class_2477 load() {
        Map<String, String> table = new HashMap<>();
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (String ns : NAMESPACES) {
            try {
                Enumeration<URL> urls = loader.getResources("assets/" + ns + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject obj = JsonParser.parseReader(r).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : obj.entrySet()) table.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (Exception e) {
                // Throws here, where Minecraft logs a language file it can't read and goes on.
                throw new IllegalStateException("Can't read the language files of " + ns, e);
            }
        }
        return new class_2477(table);
    }

    // The translation, or the key itself when there is none.
    public String get(String key) { return table.getOrDefault(key, key); }

}
