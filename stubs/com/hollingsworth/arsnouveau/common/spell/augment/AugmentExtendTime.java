// Stand-in for Ars Nouveau's AugmentExtendTime glyph: an augment costing 10 mana (no effect is applied).
package com.hollingsworth.arsnouveau.common.spell.augment;

import com.hollingsworth.arsnouveau.api.spell.AbstractAugment;

public class AugmentExtendTime extends AbstractAugment {
    public static final AugmentExtendTime INSTANCE = new AugmentExtendTime();

    private AugmentExtendTime() {
        super("Extend Time", 10);
    }
}
