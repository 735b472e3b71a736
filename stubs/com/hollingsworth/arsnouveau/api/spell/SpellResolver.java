// Stand-in for Ars Nouveau's SpellResolver: prices a spell, checks and spends the caster's mana, and records each cast let through (no spell effects).
package com.hollingsworth.arsnouveau.api.spell;

import com.hollingsworth.arsnouveau.api.event.SpellCostCalcEvent;
import com.hollingsworth.arsnouveau.api.mana.IManaDiscountEquipment;
import com.hollingsworth.arsnouveau.api.util.CuriosUtil;
import com.hollingsworth.arsnouveau.setup.registry.AttachmentsRegistry;
import com.hollingsworth.arsnouveau.common.capability.ManaData;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;

public class SpellResolver {
    // One entry per cast: target is set for a cast on an entity, pos for a cast on a block.
    public record Cast(Spell spell, Entity target, BlockPos pos, LivingEntity caster) {}

    /**
     * Each cast that gets through is added here.
     */
    public static final List<Cast> CASTS = new ArrayList<>();

    public final SpellContext spellContext;

    public SpellResolver(SpellContext spellContext) {
        this.spellContext = spellContext;
    }

    public int getResolveCost() {
        Spell spell = spellContext.getSpell();
        int cost = spell.getCost();
        ItemStack tool = spellContext.getCasterTool();
        if (tool.getItem() instanceof IManaDiscountEquipment discount) cost -= discount.getManaDiscount(tool, spell);
        for (ItemStack worn : CuriosUtil.getWorn(spellContext.getUnwrappedCaster())) {
            if (worn.getItem() instanceof IManaDiscountEquipment discount) cost -= discount.getManaDiscount(worn, spell);
        }
        cost = NeoForge.EVENT_BUS.post(new SpellCostCalcEvent.Pre(spellContext, cost)).currentCost;
        cost = NeoForge.EVENT_BUS.post(new SpellCostCalcEvent.Post(spellContext, cost)).currentCost;
        return Math.max(0, cost);
    }

    /**
     * Only mana is checked here; Ars Nouveau's canCast also rejects invalid spells and tells the
     * player why.
     */
    public boolean canCast(LivingEntity caster) {
        return enoughMana(caster);
    }

    protected boolean enoughMana(LivingEntity caster) {
        return caster.getData(AttachmentsRegistry.MANA_ATTACHMENT).getMana() >= getResolveCost();
    }

    public void expendMana() {
        ManaData mana = spellContext.getUnwrappedCaster().getData(AttachmentsRegistry.MANA_ATTACHMENT);
        mana.setMana(mana.getMana() - getResolveCost());
    }

    /**
     * Records the cast instead of resolving its glyphs, so no spell effect happens, unlike Ars
     * Nouveau.
     */
    public boolean onCastOnEntity(ItemStack stack, Entity target, InteractionHand hand) {
        if (!canCast(spellContext.getUnwrappedCaster())) return false;
        expendMana();
        CASTS.add(new Cast(spellContext.getSpell(), target, null, spellContext.getUnwrappedCaster()));
        return true;
    }

    public boolean onCastOnBlock(BlockHitResult hit) {
        if (!canCast(spellContext.getUnwrappedCaster())) return false;
        expendMana();
        CASTS.add(new Cast(spellContext.getSpell(), null, hit.getBlockPos(), spellContext.getUnwrappedCaster()));
        return true;
    }
}
