// Stand-in for Ars Nouveau's IPerk: a perk in an armor slot, which may add attribute modifiers.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public interface IPerk {
    default String getName() {
        return getClass().getSimpleName();
    }

    default ItemAttributeModifiers applyAttributeModifiers(ItemAttributeModifiers modifiers, ItemStack stack, int slotValue, EquipmentSlotGroup group) {
        return modifiers;
    }
}
