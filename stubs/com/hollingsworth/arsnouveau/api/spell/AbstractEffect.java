// Stand-in for Ars Nouveau's AbstractEffect: a spell part that is what a spell does.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractEffect extends AbstractSpellPart {
    protected AbstractEffect(String name, int cost) {
        super(name, cost);
    }
}
