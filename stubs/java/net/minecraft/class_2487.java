// Stand-in for Minecraft 1.20.1's NbtCompound (class_2487): a keyed map of NBT elements, written as SNBT by toString.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class class_2487 implements class_2520 {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public byte getType() { return COMPOUND_TYPE; }

    public class_2487 copy() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v.copy()));
        return c;
    }

    // Copies (deeply) every entry of other into this one; nested compounds are merged.
    public class_2487 copyFrom(class_2487 other) {
        other.entries.forEach((k, v) -> {
            if (v instanceof class_2487 oc && entries.get(k) instanceof class_2487 mine) mine.copyFrom(oc);
            else entries.put(k, v.copy());
        });
        return this;
    }

    // Type id of the entry, 0 when absent.
    public byte getType(String key) {
        class_2520 e = entries.get(key);
        return e == null ? END_TYPE : e.getType();
    }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public boolean method_10573(String key, int type) {
        byte t = getType(key);
        return t == type || (type == NUMBER_TYPE && class_2520.isNumeric(t));
    }

    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) throw new NullPointerException("null NBT element for key " + key);
        return entries.put(key, element);
    }

    public void method_10551(String key) { entries.remove(key); }

    public void method_10569(String key, int v) { entries.put(key, new NbtInt(v)); }
    public void method_10548(String key, float v) { entries.put(key, new NbtFloat(v)); }
    public void method_10549(String key, double v) { entries.put(key, new NbtDouble(v)); }
    public void method_10582(String key, String v) { entries.put(key, new NbtString(v)); }
    public void method_10556(String key, boolean v) { entries.put(key, NbtByte.of(v)); }
    public void putIntArray(String key, int[] v) { entries.put(key, new NbtIntArray(v)); }

    // A UUID is kept as an int array of four ints, most significant first.
    public void method_25927(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        putIntArray(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof NbtIntArray a && a.value().length == 4;
    }

    public UUID method_25926(String key) {
        if (!method_25928(key)) throw new IllegalArgumentException("no UUID stored under " + key);
        int[] a = ((NbtIntArray) entries.get(key)).value();
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    private Number number(String key) {
        // Converts with Java's Number methods, which truncate toward zero, while Minecraft's float
        // and double elements floor, so getInt of a stored -1.5d gives -1 here and -2 in the game.
        return entries.get(key) instanceof NbtNumber n ? n.numberValue() : 0;
    }

    public byte getByte(String key) { return number(key).byteValue(); }
    public int method_10550(String key) { return number(key).intValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public double method_10574(String key) { return number(key).doubleValue(); }
    public double getDouble(String key) { return method_10574(key); }
    public boolean method_10577(String key) { return getByte(key) != 0; }

    public String method_10558(String key) {
        return entries.get(key) instanceof NbtString s ? s.value() : "";
    }

    // The stored compound itself, or a fresh detached one when absent or of another type.
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    // The stored list when its elements are of the given type (or it is empty), else a fresh empty list.
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.getHeldType() == type)) return list;
        return new class_2499();
    }

    public boolean equals(Object o) { return o instanceof class_2487 c && entries.equals(c.entries); }
    public int hashCode() { return entries.hashCode(); }

    /**
     * Writes keys in insertion order, while Minecraft's writer sorts them, so {b:1,a:2} prints
     * unchanged here but as {a:2,b:1} in the game.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            String k = e.getKey();
            sb.append(SIMPLE_KEY.matcher(k).matches() ? k : NbtString.quote(k)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
