// Stand-in for Minecraft 1.20.1's ItemStack (class_1799): an item with a count and damage.
package net.minecraft;

import java.util.function.Consumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0); // EMPTY

    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; } // getItem
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.AIR || count <= 0; } // isEmpty
    public boolean method_31574(class_1792 other) { return method_7909() == other; } // isOf
    public boolean method_31573(class_6862<class_1792> tag) { return !method_7960() && class_7923.field_41178.isIn(tag, item); } // isIn
    public int method_7947() { return method_7960() ? 0 : count; } // getCount
    public void method_7939(int count) { if (this != field_8037) this.count = count; } // setCount
    public void method_7934(int amount) { method_7939(count - amount); } // decrement
    public void method_7933(int amount) { method_7939(count + amount); } // increment
    public int getMaxCount() { return method_7960() ? 64 : item.getMaxCount(); }
    public int getDamage() { return damage; }
    public class_1799 method_7972() { // copy
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        return copy;
    }
    public static boolean canCombine(class_1799 a, class_1799 b) { return a.item == b.item && a.damage == b.damage; }

    /** damage: wears the stack; a stack worn past its durability (helmets: 55) breaks and the callback is told. */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> breakCallback) {
        if (method_7960() || (entity instanceof class_1657 p && p.method_7337())) return;
        damage += amount;
        // Fixed 55 for every item; Minecraft uses each item's own durability and ignores items
        // that cannot be damaged.
        if (damage >= 55) {
            breakCallback.accept(entity);
            method_7934(1);
            damage = 0;
        }
    }

    public class_2487 writeNbt(class_2487 nbt) {
        // Minecraft writes Count as a byte and keeps Damage inside the tag compound; this stub
        // writes ints at the top.
        nbt.method_10582("id", method_7960() ? "minecraft:air" : String.valueOf(class_7923.field_41178.method_10221(item)));
        nbt.method_10569("Count", method_7947());
        if (damage > 0) nbt.method_10569("Damage", damage);
        return nbt;
    }
    public static class_1799 method_7915(class_2487 nbt) { // fromNbt
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1792 item = id == null ? null : class_7923.field_41178.method_10223(id);
        if (item == null || nbt.method_10550("Count") <= 0) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10550("Count"));
        stack.damage = nbt.method_10550("Damage");
        return stack;
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
