// Stand-in for Ars Nouveau's ModPotions: the mana regen effect.
package com.hollingsworth.arsnouveau.setup.registry;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

public class ModPotions {
    public static final Holder<MobEffect> MANA_REGEN_EFFECT = Holder.direct(new MobEffect("effect.ars_nouveau.mana_regen"));
}
