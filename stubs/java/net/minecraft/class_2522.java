// Stand-in for Minecraft 1.20.1's StringNbtReader (class_2522): parses SNBT text back into NBT elements.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class class_2522 {
    private static final String DEC = "[-+]?(?:[0-9]+[.]?[0-9]*|[.][0-9]+)(?:e[-+]?[0-9]+)?";
    private static final Pattern INTEGER = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private static final Pattern DECIMAL = Pattern.compile(DEC, Pattern.CASE_INSENSITIVE);
    private static final Pattern PLAIN_DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.][0-9]*|[.][0-9]+|[0-9]+(?=e))(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern SPECIAL = Pattern.compile("[-+]?(?:NaN|Infinity)");

    private final String text;
    private int pos;

    public class_2522(String text) { this.text = text; }

    // Parses a whole SNBT compound; anything after it other than whitespace is an error.
    public static class_2487 method_10718(String snbt) throws CommandSyntaxException {
        class_2522 r = new class_2522(snbt);
        class_2487 c = r.readCompound();
        r.skipWhitespace();
        if (r.pos < snbt.length()) throw r.error("Unexpected trailing data");
        return c;
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(new LiteralMessage(message), text, Math.min(pos, text.length()));
    }

    private void skipWhitespace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private char peek() throws CommandSyntaxException {
        skipWhitespace();
        if (pos >= text.length()) throw error("Unexpected end of input");
        return text.charAt(pos);
    }

    private void expect(char c) throws CommandSyntaxException {
        if (peek() != c) throw error("Expected '" + c + "'");
        pos++;
    }

    private static boolean unquotedChar(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private String readUnquoted() {
        int start = pos;
        while (pos < text.length() && unquotedChar(text.charAt(pos))) pos++;
        return text.substring(start, pos);
    }

    private String readQuoted() throws CommandSyntaxException {
        char quote = text.charAt(pos++);
        StringBuilder sb = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == '\\') {
                if (pos >= text.length()) break;
                char n = text.charAt(pos++);
                // Either quote mark may be escaped in either kind of string, while Minecraft,
                // through Brigadier, accepts only the enclosing quote and backslash, so \' inside
                // double quotes fails there.
                if (n != '\\' && n != '"' && n != '\'') throw error("Invalid escape '\\" + n + "'");
                sb.append(n);
            } else if (c == quote) {
                return sb.toString();
            } else {
                sb.append(c);
            }
        }
        throw error("Unclosed quoted string");
    }

    private String readKey() throws CommandSyntaxException {
        char c = peek();
        if (c == '"' || c == '\'') return readQuoted();
        String key = readUnquoted();
        if (key.isEmpty()) throw error("Expected key");
        return key;
    }

    private class_2520 readElement() throws CommandSyntaxException {
        char c = peek();
        if (c == '{') return readCompound();
        if (c == '[') return readListOrArray();
        if (c == '"' || c == '\'') return new class_2520.NbtString(readQuoted());
        String token = readUnquoted();
        if (token.isEmpty()) throw error("Expected value");
        return typed(token);
    }

    private class_2487 readCompound() throws CommandSyntaxException {
        expect('{');
        class_2487 c = new class_2487();
        if (peek() == '}') { pos++; return c; }
        // A comma right before '}' fails here with "Expected key", and readItems likewise rejects
        // [1,], while Minecraft's reader accepts both trailing commas.
        while (true) {
            String key = readKey();
            expect(':');
            c.method_10566(key, readElement());
            char n = peek();
            pos++;
            if (n == '}') return c;
            if (n != ',') { pos--; throw error("Expected ',' or '}'"); }
        }
    }

    private class_2520 readListOrArray() throws CommandSyntaxException {
        expect('[');
        skipWhitespace();
        if (pos + 1 < text.length() && text.charAt(pos + 1) == ';' && text.charAt(pos) == 'I') {
            pos += 2;
            List<class_2520> items = readItems();
            int n = items.size();
            for (class_2520 e : items) if (e.getType() != class_2520.INT_TYPE) throw error("Wrong element type in [I;] array");
            int[] a = new int[n];
            for (int i = 0; i < n; i++) a[i] = ((class_2520.NbtInt) items.get(i)).value();
            return new class_2520.NbtIntArray(a);
        }
        class_2499 list = new class_2499();
        for (class_2520 e : readItems()) {
            if (!list.isEmpty() && e.getType() != list.getHeldType()) throw error("Mixed element types in list");
            list.add(e);
        }
        return list;
    }

    // Comma-separated elements up to and including the closing ']'.
    private List<class_2520> readItems() throws CommandSyntaxException {
        List<class_2520> items = new ArrayList<>();
        if (peek() == ']') { pos++; return items; }
        while (true) {
            items.add(readElement());
            char n = peek();
            pos++;
            if (n == ']') return items;
            if (n != ',') { pos--; throw error("Expected ',' or ']'"); }
        }
    }

    // An unquoted token: a number with its type suffix, true/false as bytes, else a string.
    private static class_2520 typed(String t) {
        try {
            // Only lowercase true and false become bytes, while Minecraft matches them ignoring
            // case.
            if (t.equals("true")) return new class_2520.NbtByte((byte) 1);
            if (t.equals("false")) return new class_2520.NbtByte((byte) 0);
            if (INTEGER.matcher(t).matches()) return new class_2520.NbtInt(Integer.parseInt(t));
            // Also reads exponent-only forms such as 1e5 as a double (100000.0), while Minecraft
            // needs a decimal point and keeps 1e5 a string.
            if (PLAIN_DOUBLE.matcher(t).matches()) return new class_2520.NbtDouble(Double.parseDouble(t));
            if (t.length() > 1) {
                char suffix = Character.toLowerCase(t.charAt(t.length() - 1));
                String body = t.substring(0, t.length() - 1);
                boolean decimal = DECIMAL.matcher(body).matches() || SPECIAL.matcher(body).matches();
                if (INTEGER.matcher(body).matches()) {
                    // Only the b suffix is handled, so 5s and 3L stay strings here, while
                    // Minecraft makes a short and a long.
                    switch (suffix) {
                        case 'b': return new class_2520.NbtByte(Byte.parseByte(body));
                        default: break;
                    }
                }
                if (decimal && suffix == 'f') return new class_2520.NbtFloat(Float.parseFloat(body));
                if (decimal && suffix == 'd') return new class_2520.NbtDouble(Double.parseDouble(body));
            }
        } catch (NumberFormatException outOfRange) {
            // falls through: an out-of-range number reads as a string
        }
        return new class_2520.NbtString(t);
    }
}
