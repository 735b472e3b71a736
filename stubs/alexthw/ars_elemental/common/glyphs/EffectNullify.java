// Stand-in for Ars Elemental's EffectNullify glyph: an effect costing 30 mana (no effect is applied).
package alexthw.ars_elemental.common.glyphs;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;

public class EffectNullify extends AbstractEffect {
    public static final EffectNullify INSTANCE = new EffectNullify();

    private EffectNullify() {
        super("Nullify", 30);
    }
}
