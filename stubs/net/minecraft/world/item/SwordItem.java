// Stand-in for Minecraft's SwordItem: a tiered weapon.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.component.Tool;

public class SwordItem extends Item {
    private final Tier tier;

    public SwordItem(Tier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }

    /**
     * Minecraft's version also gives the tool rules for cobwebs and sword-efficient blocks, but
     * this tool has none.
     */
    public static Tool createToolProperties() {
        return new Tool(1.0f, 2);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return true;
    }
}
