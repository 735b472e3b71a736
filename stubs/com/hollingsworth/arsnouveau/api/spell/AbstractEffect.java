// Stand-in for Ars Nouveau's AbstractEffect: a spell part that is what a spell does.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractEffect extends AbstractSpellPart {
    protected AbstractEffect(String id, String name, int cost) {
        super(id, name, cost);
    }

    protected AbstractEffect(ResourceLocation registryName, String name, int cost) {
        super(registryName, name, cost);
    }
}
