// Stand-in for Minecraft 1.20.1's KeyBinding (class_304): a named key that is held (pressed) and counts clicks (timesPressed).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final String category;
    private boolean field_1653; // pressed
    private int field_1661; // timesPressed

    public class_304(String translationKey, String category) {
        this.translationKey = translationKey;
        this.category = category;
        synchronized (ALL) { ALL.add(this); }
    }

    public boolean method_1434() { return field_1653; } // isPressed
    public boolean method_1436() { // wasPressed: consumes one click
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }
    public String method_1431() { return translationKey; } // getTranslationKey
    public String method_1423() { return category; } // getCategory
    public int getTimesPressed() { return field_1661; }

    // Host: the keyboard.

    /** Every binding made so far, oldest first. */
    public static List<class_304> all() {
        synchronized (ALL) { return new ArrayList<>(ALL); }
    }

    /** The key goes down: one click more and held. False when no binding has that key. */
    public static boolean press(String translationKey) {
        boolean found = false;
        for (class_304 k : all()) {
            if (!k.translationKey.equals(translationKey)) continue;
            found = true;
            k.field_1661++;
            k.field_1653 = true;
        }
        return found;
    }

    /** The key comes up. */
    public static boolean release(String translationKey) {
        boolean found = false;
        for (class_304 k : all()) {
            if (!k.translationKey.equals(translationKey)) continue;
            found = true;
            k.field_1653 = false;
        }
        return found;
    }

    /** Every key up, every pending click dropped. */
    public static void releaseAll() {
        for (class_304 k : all()) {
            k.field_1653 = false;
            k.field_1661 = 0;
        }
    }

    @Override
    public String toString() { return translationKey; }
}
