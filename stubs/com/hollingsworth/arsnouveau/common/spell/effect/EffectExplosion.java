// Stand-in for Ars Nouveau's EffectExplosion glyph: an effect costing 35 mana (no effect is applied).
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

public class EffectExplosion extends AbstractEffect {
    public static final EffectExplosion INSTANCE = new EffectExplosion();

    private EffectExplosion() {
        super("Explosion", 35);
    }
}
