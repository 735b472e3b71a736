// Stand-in for Ars Nouveau's SpellContext: one cast's level, spell, caster and casting tool.
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.spell.wrapped_caster.IWrappedCaster;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Fixed at construction; Ars Nouveau's SpellContext is mutable and tracks the cast's progress
 * through the spell.
 */
public class SpellContext {
    private final Level level;
    private final Spell spell;
    private final LivingEntity caster;
    private final IWrappedCaster wrappedCaster;
    private final ItemStack casterTool;

    public SpellContext(Level level, Spell spell, LivingEntity caster, IWrappedCaster wrappedCaster, ItemStack casterTool) {
        this.level = level;
        this.spell = spell;
        this.caster = caster;
        this.wrappedCaster = wrappedCaster;
        this.casterTool = casterTool;
    }

    public Spell getSpell() {
        return spell;
    }

    public LivingEntity getUnwrappedCaster() {
        return caster;
    }

    public ItemStack getCasterTool() {
        return casterTool;
    }
}
