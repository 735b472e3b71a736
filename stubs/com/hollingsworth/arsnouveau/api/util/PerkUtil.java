// Stand-in for Ars Nouveau's PerkUtil: an armor stack's perk holder.
package com.hollingsworth.arsnouveau.api.util;

import com.hollingsworth.arsnouveau.common.items.data.ArmorPerkHolder;
import com.hollingsworth.arsnouveau.setup.registry.DataComponentRegistry;
import net.minecraft.world.item.ItemStack;

public class PerkUtil {
    public static ArmorPerkHolder getPerkHolder(ItemStack stack) {
        return stack.get(DataComponentRegistry.ARMOR_PERKS);
    }
}
