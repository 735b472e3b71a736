// Stand-in for Ars Nouveau's AbstractManaCurio: a curio adding max mana and mana regen while worn.
package com.hollingsworth.arsnouveau.common.items.curios;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public abstract class AbstractManaCurio extends Item {
    private final Item.Properties properties;

    public AbstractManaCurio() {
        this(new Item.Properties().stacksTo(1));
    }

    private AbstractManaCurio(Item.Properties properties) {
        super(properties);
        this.properties = properties;
    }

    public int getMaxManaBoost(ItemStack stack) {
        return 0;
    }

    public int getManaRegenBonus(ItemStack stack) {
        return 0;
    }

    // Item keeps the Properties' component map, so this sets the item's default rarity.
    public Item withRarity(Rarity rarity) {
        properties.rarity(rarity);
        return this;
    }
}
