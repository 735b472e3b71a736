// Stand-in for Ars Nouveau's DataComponentRegistry: the item data components the mod reads and writes.
package com.hollingsworth.arsnouveau.setup.registry;

import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.common.items.data.ArmorPerkHolder;
import net.minecraft.core.component.DataComponentType;

public class DataComponentRegistry {
    public static final DataComponentType<SpellCaster> SPELL_CASTER = DataComponentType.<SpellCaster>builder().build();
    public static final DataComponentType<ArmorPerkHolder> ARMOR_PERKS = DataComponentType.<ArmorPerkHolder>builder().build();
    public static final DataComponentType<Boolean> UNBREAKING = DataComponentType.<Boolean>builder().build();
}
