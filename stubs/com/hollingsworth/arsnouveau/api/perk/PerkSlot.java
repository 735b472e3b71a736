// Stand-in for Ars Nouveau's PerkSlot: a perk slot of level 1 to 3.
package com.hollingsworth.arsnouveau.api.perk;

public enum PerkSlot {
    ONE(1), TWO(2), THREE(3);

    private final int value;

    PerkSlot(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
