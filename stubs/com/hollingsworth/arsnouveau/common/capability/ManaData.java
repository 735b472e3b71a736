// Stand-in for Ars Nouveau's ManaData: an entity's mana; max mana and regen are worked out from its attributes and worn curios when asked.
package com.hollingsworth.arsnouveau.common.capability;

import com.hollingsworth.arsnouveau.api.perk.PerkAttributes;
import com.hollingsworth.arsnouveau.api.util.CuriosUtil;
import com.hollingsworth.arsnouveau.common.items.curios.AbstractManaCurio;
import java.util.function.ToIntBiFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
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

    /**
     * Stores the value as given, with no clamping; Ars Nouveau's setMana keeps mana between zero
     * and the max.
     */
    public void setMana(double mana) {
        this.mana = mana;
    }

    public int getMaxMana() {
        return (int) sum(BASE_MAX_MANA, PerkAttributes.MAX_MANA, AbstractManaCurio::getMaxManaBoost);
    }

    public double getManaRegen() {
        return sum(BASE_MANA_REGEN, PerkAttributes.MANA_REGEN_BONUS, AbstractManaCurio::getManaRegenBonus);
    }

    // The base, plus the holder's attribute, plus each worn curio's boost.
    private double sum(double base, Holder<Attribute> attribute, ToIntBiFunction<AbstractManaCurio, ItemStack> boost) {
        double total = base;
        if (holder instanceof LivingEntity entity) {
            total += entity.getAttributeValue(attribute);
            for (ItemStack stack : CuriosUtil.getWorn(entity)) {
                if (stack.getItem() instanceof AbstractManaCurio curio) total += boost.applyAsInt(curio, stack);
            }
        }
        return total;
    }

    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("current", mana);
        tag.putInt("max", getMaxMana());
        return tag;
    }
}
