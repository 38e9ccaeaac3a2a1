// Stand-in for Minecraft 1.20.1's NbtElement (class_2520): the NBT value interface, its type ids and the primitive element types.
package net.minecraft;

import java.util.Arrays;

public interface class_2520 {
    byte END_TYPE = 0, BYTE_TYPE = 1, INT_TYPE = 3, FLOAT_TYPE = 5, DOUBLE_TYPE = 6, STRING_TYPE = 8, LIST_TYPE = 9,
            COMPOUND_TYPE = 10, INT_ARRAY_TYPE = 11;
    int NUMBER_TYPE = 99; // matches any of the six numeric types in contains(key, type)

    byte getType();

    class_2520 copy();

    static boolean isNumeric(int type) { return type >= BYTE_TYPE && type <= DOUBLE_TYPE; }

    interface NbtNumber extends class_2520 {
        Number numberValue();
    }

    record NbtByte(byte value) implements NbtNumber {
        public static NbtByte of(boolean b) { return new NbtByte((byte) (b ? 1 : 0)); }
        public byte getType() { return BYTE_TYPE; }
        public NbtByte copy() { return this; }
        public Number numberValue() { return value; }
        public String toString() { return value + "b"; }
    }

    record NbtInt(int value) implements NbtNumber {
        public byte getType() { return INT_TYPE; }
        public NbtInt copy() { return this; }
        public Number numberValue() { return value; }
        public String toString() { return Integer.toString(value); }
    }

    /**
     * Record equality compares like Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
     * unlike Minecraft's NbtFloat, which uses ==; NbtDouble is the same.
     */
    record NbtFloat(float value) implements NbtNumber {
        public static NbtFloat of(float v) { return new NbtFloat(v); }
        public byte getType() { return FLOAT_TYPE; }
        public NbtFloat copy() { return this; }
        public Number numberValue() { return value; }
        public String toString() { return value + "f"; }
    }

    record NbtDouble(double value) implements NbtNumber {
        public static NbtDouble of(double v) { return new NbtDouble(v); }
        public byte getType() { return DOUBLE_TYPE; }
        public NbtDouble copy() { return this; }
        public Number numberValue() { return value; }
        public String toString() { return value + "d"; }
    }

    record NbtString(String value) implements class_2520 {
        public static NbtString of(String v) { return new NbtString(v); }
        public NbtString { if (value == null) throw new NullPointerException("null NBT string"); }
        public byte getType() { return STRING_TYPE; }
        public NbtString copy() { return this; }
        public String toString() { return quote(value); }

        // Double-quoted, with backslash and double quote escaped.
        public static String quote(String s) {
            StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') sb.append('\\');
                sb.append(c);
            }
            return sb.append('"').toString();
        }
    }

    record NbtIntArray(int[] value) implements class_2520 {
        public byte getType() { return INT_ARRAY_TYPE; }
        public NbtIntArray copy() { return new NbtIntArray(value.clone()); }
        public boolean equals(Object o) { return o instanceof NbtIntArray a && Arrays.equals(value, a.value); }
        public int hashCode() { return Arrays.hashCode(value); }
        public String toString() {
            StringBuilder sb = new StringBuilder("[I;");
            for (int i = 0; i < value.length; i++) sb.append(i > 0 ? "," : "").append(value[i]);
            return sb.append(']').toString();
        }
    }
}
