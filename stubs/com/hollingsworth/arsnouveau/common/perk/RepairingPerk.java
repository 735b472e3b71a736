// Stand-in for Ars Nouveau's RepairingPerk: mends a damaged stack by one point each attempt.
package com.hollingsworth.arsnouveau.common.perk;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class RepairingPerk {
    public static void attemptRepair(ItemStack stack, LivingEntity entity) {
        if (stack.isDamaged()) stack.setDamageValue(stack.getDamageValue() - 1);
    }
}
