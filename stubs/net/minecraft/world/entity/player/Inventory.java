// Stand-in for Minecraft's Inventory: 0-35 main, 36-39 armor (feet to head), 40 off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int ARMOR_START = 36;
    public static final int OFFHAND = 40;
    private final ItemStack[] items = new ItemStack[41];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack stack) {
        items[index] = stack;
    }

    public ItemStack getSelected() {
        return items[selected];
    }

    public ItemStack getArmor(int slot) {
        return items[ARMOR_START + slot];
    }

    /**
     * Passes the overall index and ticks empty stacks; Minecraft skips empties and numbers each
     * compartment from 0.
     */
    public void tick(Player player) {
        for (int i = 0; i < items.length; i++) {
            items[i].inventoryTick(player.level(), player, i, i == selected);
        }
    }
}
