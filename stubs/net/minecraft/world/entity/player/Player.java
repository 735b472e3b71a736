// Stand-in for Minecraft's Player: a living entity whose equipment is its inventory, with item cooldowns and attacks.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory;
    private final ItemCooldowns cooldowns;

    protected Player(Level level, String name, UUID uuid, Inventory inventory, ItemCooldowns cooldowns) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = uuid;
        this.inventory = inventory;
        this.cooldowns = cooldowns;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    @Override
    public float getEyeHeight() {
        return 1.62f;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.getItem(Inventory.OFFHAND);
            default -> inventory.getArmor(slot.ordinal() - EquipmentSlot.FEET.ordinal());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        inventory.setItem(switch (slot) {
            case MAINHAND -> inventory.selected;
            case OFFHAND -> Inventory.OFFHAND;
            default -> Inventory.ARMOR_START + slot.ordinal() - EquipmentSlot.FEET.ordinal();
        }, stack);
    }

    /**
     * Deals the bare attack damage attribute and calls hurtEnemy; Minecraft also scales by the
     * attack cooldown and adds crits, sweeps and knockback.
     */
    public void attack(Entity target) {
        if (target instanceof LivingEntity living) {
            living.hurt((float) getAttributeValue(Attributes.ATTACK_DAMAGE));
            ItemStack weapon = getMainHandItem();
            if (!weapon.isEmpty()) {
                weapon.getItem().hurtEnemy(weapon, living, this);
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        inventory.tick(this);
    }
}
