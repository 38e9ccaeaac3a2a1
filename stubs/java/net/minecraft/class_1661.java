// Stand-in for Minecraft 1.20.1's PlayerInventory (class_1661): 36 main slots, 4 armor, the offhand and the selected slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public static final int MAIN_SIZE = 36;
    public final class_1657 player;
    public final List<class_1799> main = new ArrayList<>(Collections.nCopies(MAIN_SIZE, class_1799.field_8037));
    public final List<class_1799> armor = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> offHand = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int selectedSlot;

    public class_1661(class_1657 player) { this.player = player; }

    public int size() { return MAIN_SIZE + 5; }
    private List<class_1799> listFor(int slot) {
        return slot < MAIN_SIZE ? main : slot < MAIN_SIZE + 4 ? armor : offHand;
    }
    private int indexIn(int slot) { return slot < MAIN_SIZE ? slot : slot < MAIN_SIZE + 4 ? slot - MAIN_SIZE : 0; }
    public class_1799 getStack(int slot) { return listFor(slot).get(indexIn(slot)); }
    public void setStack(int slot, class_1799 stack) { listFor(slot).set(indexIn(slot), stack); }
    public class_1799 getMainHandStack() { return main.get(selectedSlot); }
    public boolean isEmpty() {
        for (int i = 0; i < size(); i++) if (!getStack(i).method_7960()) return false;
        return true;
    }

    /** insertStack: merges into matching stacks, then fills empty main slots; true when all of it went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            class_1799 slot = main.get(i);
            if (!slot.method_7960() && class_1799.canCombine(slot, stack)) {
                int moved = Math.min(stack.method_7947(), slot.getMaxCount() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    public void method_5448() { // clear
        Collections.fill(main, class_1799.field_8037);
        Collections.fill(armor, class_1799.field_8037);
        Collections.fill(offHand, class_1799.field_8037);
    }

    /** Drops every stack in the world at the player and empties the slots. */
    public void dropAll() {
        for (int i = 0; i < size(); i++) {
            class_1799 stack = getStack(i);
            if (!stack.method_7960()) {
                player.method_5775(stack);
                setStack(i, class_1799.field_8037);
            }
        }
    }

    public class_2499 method_7384(class_2499 list) { // writeNbt
        for (int i = 0; i < size(); i++) {
            class_1799 stack = getStack(i);
            if (stack.method_7960()) continue;
            class_2487 c = new class_2487();
            // Minecraft stores Slot as a byte; this stub writes an int, with the same 100+ armor
            // and 150 offhand numbers.
            c.method_10569("Slot", i < MAIN_SIZE ? i : i < MAIN_SIZE + 4 ? 100 + i - MAIN_SIZE : 150);
            stack.writeNbt(c);
            list.add(c);
        }
        return list;
    }

    public void readNbt(class_2499 list) {
        method_5448();
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            int slot = c.method_10550("Slot");
            class_1799 stack = class_1799.method_7915(c);
            if (slot < MAIN_SIZE) main.set(slot, stack);
            else if (slot >= 100 && slot < 104) armor.set(slot - 100, stack);
            else if (slot == 150) offHand.set(0, stack);
        }
    }
}
