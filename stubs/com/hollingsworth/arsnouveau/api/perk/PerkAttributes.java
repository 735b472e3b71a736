// Stand-in for Ars Nouveau's PerkAttributes: the mana and spell damage attributes.
package com.hollingsworth.arsnouveau.api.perk;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class PerkAttributes {
    /**
     * These are direct holders that are never registered, unlike Ars Nouveau's registered
     * attributes.
     */
    public static final Holder<Attribute> MAX_MANA = Holder.direct(new Attribute("ars_nouveau.perk.max_mana", 0.0));
    public static final Holder<Attribute> MANA_REGEN_BONUS = Holder.direct(new Attribute("ars_nouveau.perk.mana_regen", 0.0));
    public static final Holder<Attribute> SPELL_DAMAGE_BONUS = Holder.direct(new Attribute("ars_nouveau.perk.spell_damage", 0.0));
}
