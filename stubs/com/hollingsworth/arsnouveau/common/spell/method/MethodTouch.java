// Stand-in for Ars Nouveau's MethodTouch glyph: a cast method costing 5 mana (no effect is applied).
package com.hollingsworth.arsnouveau.common.spell.method;

import com.hollingsworth.arsnouveau.api.spell.AbstractCastMethod;

public class MethodTouch extends AbstractCastMethod {
    public static final MethodTouch INSTANCE = new MethodTouch();

    private MethodTouch() {
        super("Touch", 5);
    }
}
