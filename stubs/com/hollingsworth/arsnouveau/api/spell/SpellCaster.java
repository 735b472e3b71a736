// Stand-in for Ars Nouveau's SpellCaster: the value of the SPELL_CASTER data component.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellCaster extends AbstractCaster<SpellCaster> {
    public SpellCaster() {
        this(new Spell(), false);
    }

    public SpellCaster(Spell spell, boolean hidden) {
        super(spell, hidden);
    }

    @Override
    public SpellCaster setSpell(Spell spell) {
        return new SpellCaster(spell, hidden);
    }
}
