// Stand-in for Ars Nouveau's AbstractSpellPart: a glyph with an English name and a casting cost.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractSpellPart {
    private final String name;
    private final int cost;

    protected AbstractSpellPart(String name, int cost) {
        this.name = name;
        this.cost = cost;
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
