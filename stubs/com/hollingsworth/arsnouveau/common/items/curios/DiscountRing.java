// Stand-in for Ars Nouveau's DiscountRing: a mana curio that takes a fixed amount off each spell.
package com.hollingsworth.arsnouveau.common.items.curios;

import com.hollingsworth.arsnouveau.api.mana.IManaDiscountEquipment;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import net.minecraft.world.item.ItemStack;

public abstract class DiscountRing extends AbstractManaCurio implements IManaDiscountEquipment {
    public abstract int getManaDiscount();

    @Override
    public int getManaDiscount(ItemStack stack, Spell spell) {
        return getManaDiscount();
    }
}
