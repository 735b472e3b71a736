// Stand-in for Ars Nouveau's AbstractAugment: a spell part that is a modifier of the glyph before it.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractAugment extends AbstractSpellPart {
    protected AbstractAugment(String name, int cost) {
        super(name, cost);
    }
}
