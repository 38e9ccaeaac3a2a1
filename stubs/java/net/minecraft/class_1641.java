// Stand-in for Minecraft 1.20.1's ZombieVillagerEntity (class_1641): a zombie that keeps its villager data.
package net.minecraft;

public class class_1641 extends class_1642 {
    private class_3850 villagerData = class_3850.DEFAULT;

    public class_1641(class_1299<? extends class_1641> type, class_1937 world) {
        super(type, world);
    }

    public class_3850 method_7231() { return villagerData; } // getVillagerData
    public void method_7195(class_3850 data) { villagerData = data; } // setVillagerData

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        villagerData.writeNbt(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        villagerData = class_3850.readNbt(nbt);
    }
}
