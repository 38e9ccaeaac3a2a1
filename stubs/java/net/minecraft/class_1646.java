// Stand-in for Minecraft 1.20.1's VillagerEntity (class_1646): a merchant with villager data and a brain.
package net.minecraft;

public class class_1646 extends class_3988 {
    private class_3850 villagerData = class_3850.DEFAULT;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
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
