package com.ixrevex.arseqmod.event;

import com.ixrevex.arseqmod.Config;
import com.ixrevex.arseqmod.Utils.ModUtils;
import com.ixrevex.arseqmod.item.VioletgoldArmor;
import com.ixrevex.arseqmod.item.VioletgoldBladeItem;
import com.ixrevex.arseqmod.item.VioletgoldPenetrationWandItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@OnlyIn(Dist.CLIENT)
public class ItemTooltip {

    /**
     * Lines go in one row above the first line below the name containing "+", so they sit ahead of
     * the attribute lines. Nothing is added before the local player exists.
     */
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        var itemStack = event.getItemStack();
        var player = Minecraft.getInstance().player;
        if(player == null) return;
        List<Component> tooltip = event.getToolTip();
        boolean isShiftDown = Screen.hasShiftDown();
        if(itemStack.getItem() instanceof VioletgoldArmor){
            int tipindex = findAttributeLineIndex(tooltip) - 1;
            // Each add uses the same index and pushes earlier lines down, so the shift view reads
            // tooltip2, 3, 4, 5 from top to bottom.
            if(isShiftDown) {
                tooltip.add(tipindex, Component.translatable("tooltip5", ModUtils.getPercentage(Config.keepingHealthRate.getAsDouble()), Config.manaConsumption.getAsInt()));
                tooltip.add(tipindex, Component.translatable("tooltip4"));
                tooltip.add(tipindex, Component.translatable("tooltip3"));
                tooltip.add(tipindex, Component.translatable("tooltip2"));
            }else{
                tooltip.add(tipindex, Component.translatable("tooltip1"));
            }
        } else if (itemStack.getItem() instanceof VioletgoldBladeItem) {
            int tipindex = findAttributeLineIndex(tooltip) - 1;
            if(isShiftDown) {
                tooltip.add(tipindex, Component.translatable("btooltip5",Config.bladeSkillRadius.getAsInt(),Config.bladeSkillCastCount.getAsInt()));
                tooltip.add(tipindex, Component.translatable("btooltip4"));
                tooltip.add(tipindex, Component.translatable("btooltip3", ModUtils.getPercentage(Config.bladeManaConsumptionRate.getAsDouble())));
                tooltip.add(tipindex, Component.translatable("btooltip2"));
            }else{
                tooltip.add(tipindex, Component.translatable("btooltip1"));
            }
        }
        else if (itemStack.getItem() instanceof VioletgoldPenetrationWandItem)
        {
            int tipindex = findAttributeLineIndex(tooltip) - 1;
            // This is added before wtooltip1 at the same index, so it ends up below it.
            if (!Config.allowVioletgoldWand.getAsBoolean()){
                tooltip.add(tipindex, Component.translatable("wtooltip2"));
            }
            tooltip.add(tipindex, Component.translatable("wtooltip1", Config.wandPenetrationDistance.getAsInt()));
        }
    }

    /**
     * Returns the index of the first line below the name whose text contains "+"; a match at 4
     * gives callers an insert index of 3. With no match it returns 2, so insertions land at index 1,
     * directly under the item name.
     */
    public static int findAttributeLineIndex(List<Component> tooltip) {
        for (int i = 1; i < tooltip.size(); i++) {
            String text = tooltip.get(i).getString();
            // 查找第一个包含 "+" 的属性行
            if (text.contains("+")) {
                return i;
            }
        }
        // 找不到时使用默认位置
        return 2;
    }

}
