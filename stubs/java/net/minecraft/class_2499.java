// Stand-in for Minecraft 1.20.1's NbtList (class_2499): an ordered list of NBT elements that all share one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();
    private byte heldType = END_TYPE;

    public byte getType() { return LIST_TYPE; }

    // Type id shared by the elements, 0 while the list has never held any.
    public byte getHeldType() { return heldType; }

    public class_2499 copy() {
        class_2499 c = new class_2499();
        for (class_2520 e : elements) c.add(e.copy());
        return c;
    }

    // Sets the held type from the first element; later elements must match it.
    private void check(class_2520 e, boolean onlySlot) {
        if (e == null) throw new NullPointerException("null NBT element");
        if (!onlySlot && heldType != END_TYPE && e.getType() != heldType)
            throw new UnsupportedOperationException("NBT list of type " + heldType + " can't hold type " + e.getType());
        heldType = e.getType();
    }

    public class_2520 get(int i) { return elements.get(i); }
    public int size() { return elements.size(); }

    public class_2520 set(int i, class_2520 e) {
        // A one-element list may change its type here because onlySlot skips the check, while
        // Minecraft's set rejects any other type.
        check(e, elements.size() == 1);
        return elements.set(i, e);
    }

    public void add(int i, class_2520 e) { check(e, elements.isEmpty()); elements.add(i, e); }
    public class_2520 remove(int i) {
        class_2520 r = elements.remove(i);
        if (elements.isEmpty()) heldType = END_TYPE;
        return r;
    }

    public class_2487 method_10602(int i) {
        return i >= 0 && i < elements.size() && elements.get(i) instanceof class_2487 c ? c : new class_2487();
    }

    private Number number(int i) {
        return i >= 0 && i < elements.size() && elements.get(i) instanceof NbtNumber n ? n.numberValue() : 0;
    }

    /**
     * Any numeric element converts here, while Minecraft returns 0 unless the element is exactly a
     * float (or a double for getDouble).
     */
    public float getFloat(int i) { return number(i).floatValue(); }
    public double getDouble(int i) { return number(i).doubleValue(); }

    public String getString(int i) {
        return i >= 0 && i < elements.size() && elements.get(i) instanceof NbtString s ? s.value() : "";
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < elements.size(); i++) sb.append(i > 0 ? "," : "").append(elements.get(i));
        return sb.append(']').toString();
    }
}
