// Stand-in for Ars Nouveau's AbstractCastMethod: a spell part that is a form, how a spell is cast.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCastMethod extends AbstractSpellPart {
    protected AbstractCastMethod(String id, String name, int cost) {
        super(id, name, cost);
    }

    protected AbstractCastMethod(ResourceLocation registryName, String name, int cost) {
        super(registryName, name, cost);
    }
}
