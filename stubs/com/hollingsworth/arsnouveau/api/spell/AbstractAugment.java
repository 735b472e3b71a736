// Stand-in for Ars Nouveau's AbstractAugment: a spell part that is a modifier of the glyph before it.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractAugment extends AbstractSpellPart {
    protected AbstractAugment(String id, String name, int cost) {
        super(id, name, cost);
    }

    protected AbstractAugment(ResourceLocation registryName, String name, int cost) {
        super(registryName, name, cost);
    }
}
