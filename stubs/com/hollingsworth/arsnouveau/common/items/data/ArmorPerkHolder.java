// Stand-in for Ars Nouveau's ArmorPerkHolder: an armor stack's tier and perks, filling the slots its item has at that tier.
package com.hollingsworth.arsnouveau.common.items.data;

import com.hollingsworth.arsnouveau.api.perk.IPerk;
import com.hollingsworth.arsnouveau.api.perk.PerkInstance;
import com.hollingsworth.arsnouveau.api.perk.PerkSlot;
import com.hollingsworth.arsnouveau.api.registry.PerkRegistry;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ArmorPerkHolder {
    private final int tier;
    private final List<IPerk> perks;

    public ArmorPerkHolder() {
        this(0, List.of());
    }

    public ArmorPerkHolder(int tier, List<IPerk> perks) {
        this.tier = tier;
        this.perks = List.copyOf(perks);
    }

    public int getTier() {
        return tier;
    }

    public ArmorPerkHolder setTier(int tier) {
        return new ArmorPerkHolder(tier, perks);
    }

    public ArmorPerkHolder setPerks(List<IPerk> perks) {
        return new ArmorPerkHolder(tier, perks);
    }

    public List<PerkSlot> getSlotsForTier(ItemStack stack) {
        List<List<PerkSlot>> tiers = PerkRegistry.getPerkProvider(stack.getItem());
        return tiers == null || tier >= tiers.size() ? List.of() : tiers.get(tier);
    }

    public List<PerkInstance> getPerkInstances(ItemStack stack) {
        List<PerkSlot> slots = getSlotsForTier(stack);
        List<PerkInstance> instances = new ArrayList<>();
        for (int i = 0; i < Math.min(slots.size(), perks.size()); i++) {
            instances.add(new PerkInstance(perks.get(i), slots.get(i)));
        }
        return instances;
    }

    public void appendPerkTooltip(List<Component> tooltip, ItemStack stack) {
        List<PerkSlot> slots = getSlotsForTier(stack);
        for (int i = 0; i < slots.size(); i++) {
            String name = i < perks.size() ? perks.get(i).getName() : "Empty Slot";
            tooltip.add(Component.literal(name + " (level " + slots.get(i).value() + ")"));
        }
    }
}
