// Stand-in for Minecraft 1.20.1's MutableText (class_5250): a literal or translatable text with appended siblings and formattings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class class_5250 implements class_2561 {
    private final String literal;      // null for a translatable text
    private final String key;          // null for a literal text
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formattings = new ArrayList<>();

    private class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_5250 literal(String text) { return new class_5250(Objects.requireNonNull(text), null, new Object[0]); }

    public static class_5250 translatable(String key, Object... args) {
        return new class_5250(null, Objects.requireNonNull(key), args == null ? new Object[0] : args.clone());
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    // A colour replaces the previous colour; a style (bold, italic) is added once.
    public class_5250 method_27692(class_124 f) {
        if (f.isColor()) formattings.removeIf(class_124::isColor);
        if (!formattings.contains(f)) formattings.add(f);
        return this;
    }

    public class_5250 method_27695(class_124... fs) {
        for (class_124 f : fs) method_27692(f);
        return this;
    }

    public List<class_124> getFormattings() { return Collections.unmodifiableList(formattings); }

    public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : format(class_2477.getInstance().get(key), args));
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    // Fills %s (in order), %N$s (by position) and %% of a translation pattern.
    static String format(String pattern, Object[] args) {
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { sb.append(c); continue; }
            char n = pattern.charAt(i + 1);
            if (n == '%') { sb.append('%'); i++; continue; }
            if (n == 's') { sb.append(arg(args, next++)); i++; continue; }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                sb.append(arg(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                i = j + 1;
                continue;
            }
            // Any other sequence after a percent sign is copied through unchanged, while Minecraft
            // rejects unsupported formats and shows the whole raw pattern.
            sb.append(c);
        }
        return sb.toString();
    }

    // A missing argument leaves the placeholder as written.
    private static String arg(Object[] args, int index) {
        // A missing argument gives "%s" here, even for a %N$s placeholder, while Minecraft fails
        // the whole translation and shows its raw pattern.
        if (index < 0 || index >= args.length) return "%s";
        Object a = args[index];
        return a instanceof class_2561 t ? t.getString() : String.valueOf(a);
    }

    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && siblings.equals(t.siblings) && formattings.equals(t.formattings);
    }

    public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), siblings, formattings); }

    public String toString() { return getString(); }
}
