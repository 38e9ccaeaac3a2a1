// Stand-in for Minecraft 1.20.1's GameRules (class_1928): named boolean and int rules with defaults, one value set per server.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new LinkedHashMap<>();

    public static final class_4313<class_4310> KEEP_INVENTORY = method_8359("keepInventory", class_5198.field_24094, class_4310.create(false));
    public static final class_4313<class_4310> DO_MOB_SPAWNING = method_8359("doMobSpawning", class_5198.field_24095, class_4310.create(true));

    /** register: a new rule known to every GameRules made afterwards (and to those made before, on first read). */
    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        for (class_4313<?> existing : RULE_TYPES.keySet()) {
            if (existing.getName().equals(name)) throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        RULE_TYPES.put(key, type);
        return key;
    }
    public static Map<class_4313<?>, class_4314<?>> ruleTypes() { return RULE_TYPES; }

    private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T get(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> {
            class_4314<?> type = RULE_TYPES.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k.getName());
            return type.createRule();
        });
    }
    public boolean method_8355(class_4313<class_4310> key) { return get(key).get(); } // getBoolean
    public int method_8356(class_4313<class_4312> key) { return get(key).get(); } // getInt

    public enum class_5198 {
        field_24094, // PLAYER
        field_24095, // MOBS
        SPAWNING, UPDATES, MISC
    }

    /** Key: the rule's name and category. */
    public static final class class_4313<T extends class_4315<T>> {
        private final String name;

        /**
         * The category is dropped here, so keys differ only by name; Minecraft's key keeps it.
         */
        public class_4313(String name, class_5198 category) {
            this.name = name;
        }

        public String getName() { return name; }
        @Override public String toString() { return name; }
    }

    /** Type: makes a fresh rule holding its default. */
    public static final class class_4314<T extends class_4315<T>> {
        private final Function<class_4314<T>, T> factory;

        public class_4314(Function<class_4314<T>, T> factory) { this.factory = factory; }

        public T createRule() { return factory.apply(this); }
    }

    /** Rule: a value that /gamerule reads and sets. */
    public abstract static class class_4315<T extends class_4315<T>> {
        /** The value as /gamerule shows it. */
        public abstract String serialize();
        /** Parses and sets a value typed by a user; an IllegalArgumentException tells what is wrong. */
        public abstract void deserialize(String value);
        /** Brigadier's argument type for the value. */
        public abstract com.mojang.brigadier.arguments.ArgumentType<?> argumentType();
        @Override public String toString() { return serialize(); }
    }

    /** BooleanRule. */
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public class_4310(boolean value) { this.value = value; }

        public static class_4314<class_4310> create(boolean initial) { return new class_4314<>(type -> new class_4310(initial)); }
        public boolean get() { return value; }
        @Override public String serialize() { return Boolean.toString(value); }
        @Override public void deserialize(String v) {
            // Anything but true or false throws here; Minecraft's BooleanRule parses it with
            // Boolean.parseBoolean, so it becomes false.
            if (!v.equals("true") && !v.equals("false")) throw new IllegalArgumentException("Invalid bool, expected true or false but found '" + v + "'");
            value = Boolean.parseBoolean(v);
        }
        @Override public com.mojang.brigadier.arguments.ArgumentType<?> argumentType() { return com.mojang.brigadier.arguments.BoolArgumentType.bool(); }
    }

    /** IntRule, kept within its bounds. */
    public static class class_4312 extends class_4315<class_4312> {
        private int value;
        private final int min, max;

        public class_4312(int value, int min, int max) {
            this.value = value;
            this.min = min;
            this.max = max;
        }

        public int get() { return value; }
        public void set(int value) {
            // The bounds exist only here; Minecraft's IntRule has no range, and its argument
            // accepts any int.
            if (value < min || value > max) throw new IllegalArgumentException("Value " + value + " is outside " + min + ".." + max);
            this.value = value;
        }
        @Override public String serialize() { return Integer.toString(value); }
        @Override public void deserialize(String v) { set(Integer.parseInt(v)); }
        @Override public com.mojang.brigadier.arguments.ArgumentType<?> argumentType() {
            return com.mojang.brigadier.arguments.IntegerArgumentType.integer(min, max);
        }
    }
}
