// Stand-in for Minecraft 1.20.1's Registry (class_2378): insertion-ordered id <-> value maps with raw ids, and tags read from data/<ns>/tags on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();
    private final Map<T, Integer> rawIdOf = new IdentityHashMap<>();
    private final List<T> byRawId = new ArrayList<>();
    private final Map<class_2960, Set<class_2960>> tags = new ConcurrentHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    public static <V, T extends V> T register(class_2378<V> registry, String id, T value) {
        return method_10230(registry, new class_2960(id), value);
    }

    private synchronized void add(class_2960 id, T value) {
        if (value == null) throw new NullPointerException("null value for " + id + " in " + this);
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + this);
        // Registration never closes here, while vanilla freezes its registries and then refuses
        // new entries.
        if (idOf.containsKey(value)) throw new IllegalStateException("Value already registered as " + idOf.get(value) + " in " + this);
        byId.put(id, value);
        idOf.put(value, id);
        rawIdOf.put(value, byRawId.size());
        byRawId.add(value);
    }

    public class_2960 method_10221(T value) { return idOf.get(value); }

    public T method_10223(class_2960 id) { return id == null ? null : byId.get(id); }

    public boolean method_10250(class_2960 id) { return byId.containsKey(id); }

    public Iterator<T> iterator() { return Collections.unmodifiableList(byRawId).iterator(); }

    public boolean isIn(class_6862<T> tag, T value) {
        class_2960 id = method_10221(value);
        return id != null && tagIds(tag.id()).contains(id);
    }

    // Folder under data/<ns>/tags/ holding this registry's tags.
    public String tagDirectory() {
        String path = key.method_29177().getPath();
        return switch (path) {
            case "item", "block", "entity_type", "fluid", "game_event" -> path + "s";
            default -> path;
        };
    }

    /**
     * Tags come lazily from classpath JSON on first lookup and stay cached for good, while vanilla
     * loads them from data packs on every reload.
     */
    private Set<class_2960> tagIds(class_2960 tag) {
        Set<class_2960> cached = tags.get(tag);
        if (cached != null) return cached;
        Set<class_2960> ids = Collections.unmodifiableSet(readTag(tag, new HashSet<>()));
        tags.put(tag, ids);
        return ids;
    }

    // Ids named by every data/<ns>/tags/<dir>/<path>.json of the tag, nested #tags included.
    private Set<class_2960> readTag(class_2960 tag, Set<class_2960> visiting) {
        Set<class_2960> out = new LinkedHashSet<>();
        if (!visiting.add(tag)) return out;
        if (tags.containsKey(tag)) { out.addAll(tags.get(tag)); return out; }
        String file = "data/" + tag.method_12836() + "/tags/" + tagDirectory() + "/" + tag.getPath() + ".json";
        try {
            Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                JsonObject json;
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(r).getAsJsonObject();
                }
                if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                if (!json.has("values")) continue;
                for (JsonElement v : json.getAsJsonArray("values")) {
                    // Object entries are read by id alone and their required flag is ignored;
                    // unregistered ids are kept and missing nested tags read as empty, while
                    // vanilla reports unresolved required references and drops that tag.
                    String entry = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                    if (entry.startsWith("#")) {
                        class_2960 nested = class_2960.method_12829(entry.substring(1));
                        if (nested != null) out.addAll(readTag(nested, visiting));
                    } else {
                        class_2960 id = class_2960.method_12829(entry);
                        if (id != null) out.add(id);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Can't read tag file " + file, e);
        }
        visiting.remove(tag);
        return out;
    }

    public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
