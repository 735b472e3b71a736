// Stand-in for Ars Nouveau's EffectHarm glyph: an effect costing 25 mana (no effect is applied).
package com.hollingsworth.arsnouveau.common.spell.effect;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

public class EffectHarm extends AbstractEffect {
    public static final EffectHarm INSTANCE = new EffectHarm();

    private EffectHarm() {
        super("Harm", 25);
    }
}
