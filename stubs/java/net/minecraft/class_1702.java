// Stand-in for Minecraft 1.20.1's HungerManager (class_1702): food level, saturation and exhaustion; starving hurts.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5.0f;
    private float exhaustion;
    private int starveTimer;

    public int method_7586() { return foodLevel; } // getFoodLevel
    public void method_7580(int level) { foodLevel = level; } // setFoodLevel
    public float getSaturationLevel() { return saturation; }
    public void setSaturationLevel(float saturation) { this.saturation = saturation; }
    public void method_7585(int food, float saturationModifier) { // add
        foodLevel = Math.min(food + foodLevel, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2.0f, foodLevel);
    }

    /** One tick: exhaustion eats saturation, then food; at 0 food the player starves every 80 ticks. */
    public void update(class_1657 player) {
        // Nothing here adds exhaustion as Minecraft's addExhaustion does; only readNbt sets it.
        if (exhaustion > 4.0f) {
            exhaustion -= 4.0f;
            if (saturation > 0) saturation = Math.max(saturation - 1.0f, 0);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
        // Minecraft also heals well-fed players; this stub never does, and starves above 1 health
        // on any difficulty.
        if (foodLevel <= 0) {
            if (++starveTimer >= 80) {
                if (player.method_6032() > 1.0f) player.method_5643(player.method_48923().starve(), 1.0f);
                starveTimer = 0;
            }
        } else {
            starveTimer = 0;
        }
    }

    public void writeNbt(class_2487 nbt) {
        nbt.method_10569("foodLevel", foodLevel);
        nbt.method_10548("foodSaturationLevel", saturation);
        nbt.method_10548("foodExhaustionLevel", exhaustion);
    }

    public void readNbt(class_2487 nbt) {
        if (!nbt.method_10573("foodLevel", 99)) return;
        foodLevel = nbt.method_10550("foodLevel");
        saturation = nbt.method_10583("foodSaturationLevel");
        exhaustion = nbt.method_10583("foodExhaustionLevel");
    }
}
