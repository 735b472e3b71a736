// Stand-in for Ars Nouveau's EffectBurst glyph: an effect costing 30 mana (no effect is applied).
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

public class EffectBurst extends AbstractEffect {
    public static final EffectBurst INSTANCE = new EffectBurst();

    private EffectBurst() {
        super("Burst", 30);
    }
}
