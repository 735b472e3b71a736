/*
 * Scales an Ars Nouveau spell's mana cost by bladeManaConsumptionRate when the spell is cast with
 * the violetgold blade.
 */
package com.ixrevex.arseqmod.event;

import com.ixrevex.arseqmod.Config;
import com.ixrevex.arseqmod.item.VioletgoldBladeItem;
import com.hollingsworth.arsnouveau.api.event.SpellCostCalcEvent;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

@EventBusSubscriber(modid = "ars_violetgold_equipment")
public class PreSpellEvent {
    @SubscribeEvent
    public static void onSpellCostCalc(SpellCostCalcEvent.Post event) {
        ItemStack stack = event.context.getCasterTool();
        if(stack.getItem() instanceof VioletgoldBladeItem){
            // The cast to int truncates: a cost of 45 at rate 0.5 becomes 22.
            event.currentCost = (int)(event.currentCost* Config.bladeManaConsumptionRate.getAsDouble());
        }
    }
}
