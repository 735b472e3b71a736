// Stand-in for Ars Nouveau's AugmentSensitive glyph: an augment costing 10 mana (no effect is applied).
package com.hollingsworth.arsnouveau.common.spell.augment;

import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;

public class AugmentSensitive extends AbstractAugment {
    public static final AugmentSensitive INSTANCE = new AugmentSensitive();

    private AugmentSensitive() {
        super("Sensitive", 10);
    }
}
