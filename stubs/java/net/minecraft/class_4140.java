// Stand-in for Minecraft 1.20.1's MemoryModuleType (class_4140): a kind of brain memory.
package net.minecraft;

public final class class_4140<U> {
    public static final class_4140<class_1309> field_18453 = new class_4140<>("nearest_hostile"); // NEAREST_HOSTILE

    private final String name;

    private class_4140(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
