// Stand-in for Minecraft 1.20.1's IronGolemEntity (class_1439): a village guard that fights whatever it targets.
package net.minecraft;

public class class_1439 extends class_1308 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Minecraft's golem also gets targeting goals.
     */
    @Override
    protected void method_5959() {
        field_6201.method_6277(1, new class_1588.MeleeAttackGoal(this));
    }
}
