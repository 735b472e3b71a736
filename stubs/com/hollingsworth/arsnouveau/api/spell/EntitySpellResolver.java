// Stand-in for Ars Nouveau's EntitySpellResolver: a resolver for non-player casters, which need no mana.
package com.hollingsworth.arsnouveau.api.spell;

import net.minecraft.world.entity.LivingEntity;

public class EntitySpellResolver extends SpellResolver {
    public EntitySpellResolver(SpellContext context) {
        super(context);
    }

    @Override
    public boolean canCast(LivingEntity caster) {
        return true;
    }

    @Override
    public void expendMana() {
    }
}
