// Stand-in for Minecraft 1.20.1's LivingEntity (class_1309): health, damage and death, status effects, attributes, equipment, eating.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/**
 * Keeps health, attributes, status effects and worn stacks in plain maps, seeded from the type's
 * registered or vanilla default attributes, and runs a simplified damage, death, eating and
 * movement tick over them.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final class_4095 brain = new class_4095();
    private float health;
    private boolean dead;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1268 activeHand = class_1268.field_5808;
    public final List<class_1304> brokenEquipment = new ArrayList<>();
    public int field_6213; // deathTime
    public int field_6235; // hurtTime
    public int field_6008; // timeUntilRegen
    private float lastDamageTaken;
    public float field_6283, field_6220; // bodyYaw, prevBodyYaw
    public float field_6241, field_6259; // headYaw, prevHeadYaw
    public float field_6251, field_6229; // handSwingProgress, lastHandSwingProgress
    public boolean handSwinging;
    public final class_8080 field_42108 = new class_8080(); // limbAnimator

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.get(type);
        if (defaults == null) defaults = class_1299.vanillaAttributes(type);
        if (defaults != null) {
            for (Map.Entry<class_1320, Double> e : defaults.values().entrySet()) {
                attributes.put(e.getKey(), new class_1324(e.getKey(), e.getValue()));
            }
        }
        attributes.computeIfAbsent(class_5134.field_23716, a -> new class_1324(a, a.getDefaultValue()));
        health = method_6063();
    }

    // attributes
    public class_1324 getAttributeInstance(class_1320 attribute) { return attributes.get(attribute); }
    public double getAttributeValue(class_1320 attribute) {
        class_1324 instance = attributes.get(attribute);
        // A missing attribute falls back to its default here, while the game throws for an
        // attribute the entity lacks.
        return instance == null ? attribute.getDefaultValue() : instance.getValue();
    }

    // health
    public float method_6032() { return health; } // getHealth
    public void method_6033(float value) { health = Math.max(0, Math.min(value, method_6063())); } // setHealth
    public float method_6063() { return (float) getAttributeValue(class_5134.field_23716); } // getMaxHealth
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); } // heal
    public boolean isDead() { return health <= 0; }
    @Override public boolean method_5805() { return !method_31481() && health > 0; }

    public class_1310 method_6046() { return class_1310.DEFAULT; } // getGroup
    public boolean method_6109() { return false; } // isBaby
    public boolean method_6113() { return pose.equals("sleeping"); } // isSleeping
    public boolean method_6128() { return pose.equals("gliding"); } // isFallFlying
    public class_5819 method_6051() { return field_5974; } // getRandom
    public class_4095 method_18868() { return brain; } // getBrain
    public boolean method_6057(class_1297 other) { // canSee: open ground, within 128 blocks, same world
        // There is no block raycast, so walls do not block sight here, unlike the game.
        return other.method_37908() == method_37908() && method_5858(other) < 128 * 128;
    }
    public class_1309 method_6065() { // getAttacker
        return attacker != null && field_6012 - lastAttackedTime <= 100 ? attacker : null;
    }
    public void setAttacker(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }
    public float method_43078() { return field_6283; } // getBodyYaw
    public void method_5636(float bodyYaw) { field_6283 = bodyYaw; } // setBodyYaw
    public void method_5847(float headYaw) { field_6241 = headYaw; } // setHeadYaw

    // damage and death
    @Override
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (method_37908().field_9236 || isDead() || method_31481()) return false;
        if (source.isFire() && hasFireImmunity()) return false;
        // after a hit, only a stronger hit lands within the next 10 ticks, and only by the difference
        float fresh = amount;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            fresh = amount - lastDamageTaken;
        } else {
            field_6008 = 20;
            field_6235 = 10;
        }
        lastDamageTaken = amount;
        float armor = (float) getAttributeValue(class_5134.field_23724);
        // Armor toughness, protection enchantments, resistance and absorption are not applied, and
        // large hits do not weaken armor. With armor 10, a hit of 8 deals 8 × (1 − 10/25) = 4.8
        // here, where the game's formula gives 6.08.
        float dealt = fresh * (1.0f - Math.min(20.0f, armor) / 25.0f);
        if (source.method_5529() instanceof class_1309 living) setAttacker(living);
        method_6033(health - dealt);
        if (isDead()) method_6078(source);
        return true;
    }
    protected boolean hasFireImmunity() { return false; }

    public void method_6078(class_1282 source) { // onDeath
        if (dead) return;
        dead = true;
        field_6213 = 0;
        // Only the inventory drop runs here, while the game's death also drops loot and equipment.
        if (!method_37908().field_9236) method_16078();
    }
    protected void method_16078() { } // dropInventory: mobs and players override
    public void method_20235(class_1304 slot) { brokenEquipment.add(slot); } // sendEquipmentBreakStatus

    // status effects
    public Collection<class_1293> getStatusEffects() { return effects.values(); }
    public Map<class_1291, class_1293> getActiveStatusEffects() { return effects; }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); } // hasStatusEffect
    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); } // getStatusEffect
    public boolean method_6049(class_1293 effect) { return true; } // canHaveStatusEffect
    public boolean method_6092(class_1293 effect) { // addStatusEffect
        if (!method_6049(effect)) return false;
        class_1293 current = effects.get(effect.method_5579());
        if (current == null) {
            effects.put(effect.method_5579(), effect);
            effect.method_5579().onApplied(this, effect.method_5578());
            return true;
        }
        if (current.method_5590(effect)) {
            effect.method_5579().onRemoved(this, current.method_5578());
            effect.method_5579().onApplied(this, current.method_5578());
            return true;
        }
        return false;
    }
    public boolean method_6016(class_1291 effect) { // removeStatusEffect
        class_1293 removed = effects.remove(effect);
        if (removed == null) return false;
        effect.onRemoved(this, removed.method_5578());
        return true;
    }
    public boolean method_6012() { // clearStatusEffects
        if (method_37908().field_9236) return false;
        boolean any = !effects.isEmpty();
        for (class_1293 e : new ArrayList<>(effects.values())) method_6016(e.method_5579());
        return any;
    }
    protected void tickStatusEffects() {
        for (class_1293 e : new ArrayList<>(effects.values())) {
            if (effects.get(e.method_5579()) != e) continue;
            if (!e.tick(this) && !method_37908().field_9236) method_6016(e.method_5579());
        }
    }

    // equipment and hands
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); } // getEquippedStack
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); } // equipStack
    public class_1799 method_5998(class_1268 hand) { // getStackInHand
        return method_6118(hand == class_1268.field_5808 ? class_1304.MAINHAND : class_1304.OFFHAND);
    }
    public void setStackInHand(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.MAINHAND : class_1304.OFFHAND, stack);
    }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); } // getMainHandStack
    public class_1268 method_6058() { return activeHand; } // getActiveHand
    public void setCurrentHand(class_1268 hand) { activeHand = hand; }
    public void method_6104(class_1268 hand) { // swingHand
        handSwinging = true;
        field_6251 = 0;
    }

    /** eatFood: the eaten stack shrinks by one (the food's effects are the caller's). */
    public class_1799 method_18866(class_1937 world, class_1799 stack) {
        if (stack.method_7909().isFood()) {
            world.playSoundFrom(this, class_3417.ENTITY_GENERIC_EAT, 1.0f, 1.0f);
            // The game also applies the food's effects itself and keeps the stack for players in
            // creative mode.
            stack.method_7934(1);
        }
        return stack;
    }

    /** Host action: finishing eating or drinking the stack in the hand; what finishUsing returns goes back in the hand. */
    public void finishUsing(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        setStackInHand(hand, stack.method_7909().method_7861(stack, method_37908(), this));
    }

    // ticking
    @Override
    public void method_5773() {
        super.method_5773();
        field_6220 = field_6283;
        field_6259 = field_6241;
        field_6229 = field_6251;
        if (handSwinging && (field_6251 += 0.25f) >= 1.0f) {
            handSwinging = false;
            field_6251 = 0;
        }
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        tickStatusEffects();
        if (isDead()) {
            if (++field_6213 >= 20 && !method_37908().field_9236 && !(this instanceof class_1657)) remove(class_5529.field_26998);
            return;
        }
        method_6007();
    }

    /** tickMovement: plain motion with gravity and ground friction. */
    public void method_6007() {
        class_243 v = method_18798();
        if (!method_5740()) v = v.method_1031(0, -GRAVITY, 0);
        method_18799(v);
        method_5784(class_1313.field_6308, v);
        // The game scales ground friction by the block's slipperiness times 0.91 (0.546 on a plain
        // block) and air drag by 0.91, not by 0.6 and 0.98.
        double friction = method_24828() ? 0.6 : 0.98;
        method_18799(new class_243(method_18798().field_1352 * friction, method_18798().field_1351 * 0.98, method_18798().field_1350 * friction));
        field_42108.method_48567(0);
    }

    // NBT
    @Override protected void method_5693() { }

    @Override
    protected void method_5652(class_2487 nbt) { // writeCustomDataToNbt
        nbt.method_10548("Health", health);
        nbt.method_10569("HurtTime", field_6235);
        nbt.method_10569("DeathTime", field_6213);
        // This is written but never read back below, while the game restores it.
        nbt.method_10569("HurtByTimestamp", lastAttackedTime);
        nbt.method_10548("AbsorptionAmount", 0);
        class_2499 attrs = new class_2499();
        for (class_1324 instance : attributes.values()) {
            class_2487 a = new class_2487();
            a.method_10582("Name", instance.getAttribute().getTranslationKey());
            a.method_10549("Base", instance.getBaseValue());
            attrs.add(a);
        }
        nbt.method_10566("Attributes", attrs);
        if (!effects.isEmpty()) {
            class_2499 list = new class_2499();
            for (class_1293 e : effects.values()) {
                class_2487 c = new class_2487();
                class_2960 id = class_7923.field_41174.method_10221(e.method_5579());
                c.method_10582("Id", String.valueOf(id));
                c.method_10569("Duration", e.method_5584());
                c.method_10569("Amplifier", e.method_5578());
                list.add(c);
            }
            nbt.method_10566("ActiveEffects", list);
        }
        // In the game only mobs save HandItems and ArmorItems, while here every entity of this
        // class does.
        class_2499 hands = new class_2499(), armor = new class_2499();
        for (class_1304 slot : class_1304.values()) {
            class_2487 c = new class_2487();
            method_6118(slot).writeNbt(c);
            (slot.isArmor() ? armor : hands).add(c);
        }
        nbt.method_10566("HandItems", hands);
        nbt.method_10566("ArmorItems", armor);
        nbt.method_10566("Brain", new class_2487());
    }

    @Override
    protected void method_5749(class_2487 nbt) { // readCustomDataFromNbt
        class_2499 attrs = nbt.method_10554("Attributes", 10);
        for (int i = 0; i < attrs.size(); i++) {
            class_2487 a = attrs.method_10602(i);
            for (class_1324 instance : attributes.values()) {
                if (instance.getAttribute().getTranslationKey().equals(a.method_10558("Name"))) instance.setBaseValue(a.getDouble("Base"));
            }
        }
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
        field_6235 = nbt.method_10550("HurtTime");
        field_6213 = nbt.method_10550("DeathTime");
        class_2499 list = nbt.method_10554("ActiveEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            class_1291 effect = class_7923.field_41174.method_10223(class_2960.method_12829(c.method_10558("Id")));
            // Loading goes through the add method, so onApplied runs for each loaded effect, while
            // the game puts loaded effects into the map directly.
            if (effect != null) method_6092(new class_1293(effect, c.method_10550("Duration"), c.method_10550("Amplifier")));
        }
        class_2499 hands = nbt.method_10554("HandItems", 10), armor = nbt.method_10554("ArmorItems", 10);
        int h = 0, a = 0;
        for (class_1304 slot : class_1304.values()) {
            class_2499 from = slot.isArmor() ? armor : hands;
            int index = slot.isArmor() ? a++ : h++;
            if (index < from.size()) method_5673(slot, class_1799.method_7915(from.method_10602(index)));
        }
    }
}
