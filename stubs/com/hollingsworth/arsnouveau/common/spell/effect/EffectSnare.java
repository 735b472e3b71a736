// Stand-in for Ars Nouveau's EffectSnare glyph: an effect costing 10 mana (no effect is applied).
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

public class EffectSnare extends AbstractEffect {
    public static final EffectSnare INSTANCE = new EffectSnare();

    private EffectSnare() {
        super("Snare", 10);
    }
}
