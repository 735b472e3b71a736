// Stand-in for Ars Nouveau's PerkInstance: a perk in a slot.
package com.hollingsworth.arsnouveau.api.perk;

public class PerkInstance {
    private final IPerk perk;
    private final PerkSlot slot;

    public PerkInstance(IPerk perk, PerkSlot slot) {
        this.perk = perk;
        this.slot = slot;
    }

    public IPerk getPerk() {
        return perk;
    }

    public PerkSlot getSlot() {
        return slot;
    }
}
