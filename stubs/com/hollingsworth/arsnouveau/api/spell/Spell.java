// Stand-in for Ars Nouveau's Spell: an immutable list of spell parts, with a mutable copy for editing.
package com.hollingsworth.arsnouveau.api.spell;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the parts; Ars Nouveau's Spell also carries a name, a particle colour and a sound.
 */
public class Spell {
    private final List<AbstractSpellPart> recipe;

    public Spell(List<AbstractSpellPart> recipe) {
        this.recipe = List.copyOf(recipe);
    }

    public Spell(AbstractSpellPart... parts) {
        this(List.of(parts));
    }

    public List<AbstractSpellPart> unsafeList() {
        return recipe;
    }

    public boolean isEmpty() {
        return recipe.isEmpty();
    }

    public int getCost() {
        int cost = 0;
        for (AbstractSpellPart part : recipe) cost += part.getCastingCost();
        return cost;
    }

    public Mutable mutable() {
        return new Mutable(new ArrayList<>(recipe));
    }

    @Override
    public String toString() {
        return recipe.toString();
    }

    public static class Mutable {
        public List<AbstractSpellPart> recipe;

        public Mutable(List<AbstractSpellPart> recipe) {
            this.recipe = recipe;
        }

        public Spell immutable() {
            return new Spell(recipe);
        }
    }
}
