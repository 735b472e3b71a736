// Stand-in for Ars Nouveau's IWrappedCaster: who casts a spell.
package com.hollingsworth.arsnouveau.api.spell.wrapped_caster;

public interface IWrappedCaster {}
