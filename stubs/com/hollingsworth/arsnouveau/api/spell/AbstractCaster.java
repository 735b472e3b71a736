// Stand-in for Ars Nouveau's AbstractCaster: the spell an item holds; changing it gives a new caster.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class AbstractCaster<T extends AbstractCaster<T>> {
    protected final Spell spell;
    protected final boolean hidden;

    protected AbstractCaster(Spell spell, boolean hidden) {
        this.spell = spell;
        this.hidden = hidden;
    }

    public Spell getSpell() {
        return spell;
    }

    public boolean isSpellHidden() {
        return hidden;
    }

    public abstract T setSpell(Spell spell);

    public Spell modifySpellBeforeCasting(Level level, Entity shooter, InteractionHand hand, Spell spell) {
        return spell;
    }
}
