// Stand-in for Ars Nouveau's IManaDiscountEquipment: an item that takes mana off a spell's cost.
package com.hollingsworth.arsnouveau.api.mana;

import com.hollingsworth.arsnouveau.api.spell.Spell;
import net.minecraft.world.item.ItemStack;

public interface IManaDiscountEquipment {
    int getManaDiscount(ItemStack stack, Spell spell);
}
