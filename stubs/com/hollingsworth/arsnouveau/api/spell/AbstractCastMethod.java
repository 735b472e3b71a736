// Stand-in for Ars Nouveau's AbstractCastMethod: a spell part that is a form, how a spell is cast.
package com.hollingsworth.arsnouveau.api.spell;

public abstract class AbstractCastMethod extends AbstractSpellPart {
    protected AbstractCastMethod(String name, int cost) {
        super(name, cost);
    }
}
