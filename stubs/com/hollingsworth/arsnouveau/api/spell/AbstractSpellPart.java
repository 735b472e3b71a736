// Stand-in for Ars Nouveau's AbstractSpellPart: a glyph with an id, an English name and a casting cost.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.ArsNouveau;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractSpellPart {
    private final ResourceLocation registryName;
    private final String name;
    private final int cost;

    protected AbstractSpellPart(ResourceLocation registryName, String name, int cost) {
        this.registryName = registryName;
        this.name = name;
        this.cost = cost;
    }

    protected AbstractSpellPart(String id, String name, int cost) {
        this(ArsNouveau.prefix(id), name, cost);
    }

    public String getLocaleName() {
        return name;
    }

    public int getCastingCost() {
        return cost;
    }

    @Override
    public String toString() {
        return name;
    }
}
