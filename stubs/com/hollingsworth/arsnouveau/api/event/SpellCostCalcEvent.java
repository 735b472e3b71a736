// Stand-in for Ars Nouveau's SpellCostCalcEvent: posted on NeoForge.EVENT_BUS while a resolver prices a spell.
package com.hollingsworth.arsnouveau.api.event;

import com.hollingsworth.arsnouveau.api.spell.SpellContext;
import net.neoforged.bus.api.Event;

public abstract class SpellCostCalcEvent extends Event {
    public final SpellContext context;
    public int currentCost;

    protected SpellCostCalcEvent(SpellContext context, int currentCost) {
        this.context = context;
        this.currentCost = currentCost;
    }

    public static class Pre extends SpellCostCalcEvent {
        public Pre(SpellContext context, int currentCost) {
            super(context, currentCost);
        }
    }

    public static class Post extends SpellCostCalcEvent {
        public Post(SpellContext context, int currentCost) {
            super(context, currentCost);
        }
    }
}
