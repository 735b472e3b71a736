// Stand-in for Ars Nouveau's ManaData: an entity's mana; max mana and regen are worked out from its attributes and worn curios when asked.
package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.util.CuriosUtil;
import com.hollingsworth.arsnouveau.common.items.curios.AbstractManaCurio;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.IAttachmentHolder;

public class ManaData {
    public static final int BASE_MAX_MANA = 100;
    public static final double BASE_MANA_REGEN = 5;

    private final IAttachmentHolder holder;
    private double mana;

    public ManaData(IAttachmentHolder holder) {
        this.holder = holder;
    }

    public double getMana() {
        return mana;
    }

    public void setMana(double mana) {
        this.mana = mana;
    }

    public int getMaxMana() {
        double max = BASE_MAX_MANA;
        if (holder instanceof LivingEntity entity) {
            max += entity.getAttributeValue(PerkAttributes.MAX_MANA);
            for (ItemStack stack : CuriosUtil.getWorn(entity)) {
                if (stack.getItem() instanceof AbstractManaCurio curio) max += curio.getMaxManaBoost(stack);
            }
        }
        return (int) max;
    }

    public double getManaRegen() {
        double regen = BASE_MANA_REGEN;
        if (holder instanceof LivingEntity entity) {
            regen += entity.getAttributeValue(PerkAttributes.MANA_REGEN_BONUS);
            for (ItemStack stack : CuriosUtil.getWorn(entity)) {
                if (stack.getItem() instanceof AbstractManaCurio curio) regen += curio.getManaRegenBonus(stack);
            }
        }
        return regen;
    }

    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("current", mana);
        tag.putInt("max", getMaxMana());
        return tag;
    }
}
