// Stand-in for Ars Nouveau's PerkRegistry: each perk item's slot lists, one list per tier.
package com.hollingsworth.arsnouveau.api.registry;

import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public class PerkRegistry {
    private static final Map<Item, List<List<PerkSlot>>> PROVIDERS = new HashMap<>();

    public static void registerPerkProvider(Supplier<? extends Item> item, List<List<PerkSlot>> tierSlots) {
        PROVIDERS.put(item.get(), tierSlots);
    }

    public static List<List<PerkSlot>> getPerkProvider(Item item) {
        return PROVIDERS.get(item);
    }
}
