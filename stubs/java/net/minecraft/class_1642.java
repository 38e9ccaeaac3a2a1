// Stand-in for Minecraft 1.20.1's ZombieEntity (class_1642): an undead monster that hunts players and burns in daylight.
package net.minecraft;

public class class_1642 extends class_1588 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26940() { // createZombieAttributes
        return class_5132.builder()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23717, 35.0)
                .method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23724, 2.0)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23722);
    }

    @Override
    protected void method_5959() {
        // Minecraft adds more goals, such as hunting villagers.
        targetSelector.method_6277(2, new ActiveTargetGoal(this));
        method_7208();
    }

    /** initCustomGoals: the zombie's own goals (here its melee attack). */
    protected void method_7208() {
        field_6201.method_6277(2, new MeleeAttackGoal(this));
    }

    protected boolean method_7209() { return true; } // canConvertInWater
    protected boolean method_7216() { return true; } // burnsInDaylight

    @Override
    public class_1310 method_6046() { return class_1310.field_6289; }

    @Override
    public void method_6007() {
        class_1937 world = method_37908();
        // Minecraft also needs a brightness roll and a dry zombie, and wears down a worn helmet
        // instead.
        if (method_5805() && !world.field_9236 && method_7216() && world.method_8530() && !world.method_8419()
                && world.method_8311(method_24515()) && method_6118(class_1304.field_6169).method_7960()) {
            method_5639(8);
        }
        super.method_6007();
    }
}
