// Stand-in for Minecraft 1.20.1's VillagerData (class_3850): biome type, profession and level.
package net.minecraft;

/**
 * Level is kept as given, unlike Minecraft, which raises a level below 1 to 1. Type and profession
 * are plain strings here, not registry entries.
 */
public record class_3850(String type, String profession, int level) {
    public static final class_3850 DEFAULT = new class_3850("plains", "none", 1);

    public void writeNbt(class_2487 nbt) {
        class_2487 data = new class_2487();
        data.method_10582("type", type);
        data.method_10582("profession", profession);
        data.method_10569("level", level);
        nbt.method_10566("VillagerData", data);
    }

    public static class_3850 readNbt(class_2487 nbt) {
        if (!nbt.method_10545("VillagerData")) return DEFAULT;
        class_2487 data = nbt.method_10562("VillagerData");
        return new class_3850(data.method_10558("type"), data.method_10558("profession"), data.method_10550("level"));
    }
}
