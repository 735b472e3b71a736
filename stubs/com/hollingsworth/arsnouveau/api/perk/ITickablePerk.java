// Stand-in for Ars Nouveau's ITickablePerk: a perk ticked while its armor is worn.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ITickablePerk extends IPerk {
    void tick(ItemStack stack, Level level, LivingEntity entity, PerkInstance instance);
}
