// Stand-in for Ars Nouveau's LivingCaster: a living entity as caster.
package com.hollingsworth.arsnouveau.api.spell.wrapped_caster;

import net.minecraft.world.entity.LivingEntity;

public record LivingCaster(LivingEntity livingEntity) implements IWrappedCaster {}
