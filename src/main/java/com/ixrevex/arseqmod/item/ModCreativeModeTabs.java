/*
 * Declares the mod's single creative inventory tab under the "ars_violetgold_equipment" namespace.
 * The tab uses the ingot as its icon and takes its title from the "itemGroup.ars_ve_tab"
 * translation key. It lists the mod's items from ModItems in a fixed order.
 */
package com.ixrevex.arseqmod.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB_DEFERRED_REGISTER = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ars_violetgold_equipment");

    /**
     * The builder runs inside the register supplier, and the icon is its own supplier, so the
     * items are looked up only after registration rather than when this class loads.
     */
    public static final Supplier<CreativeModeTab> ARS_VE_TAB = CREATIVE_MODE_TAB_DEFERRED_REGISTER.register("ars_ve_tab",
            () -> {return CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.VIOLETGOLD_INGOT.get()))
                    .title(Component.translatable("itemGroup.ars_ve_tab"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Items appear in the tab in the order of these accept calls, so materials
                        // come first, then the armor set, curios, blade and wand.
                        output.accept(ModItems.VIOLETGOLD_INGOT);
                        output.accept(ModItems.VIOLETGOLD_NUGGET);
                        output.accept(ModItems.VIOLETGOLD_TEMPLATE);
                        output.accept(ModItems.VIOLETGOLD_HELMET);
                        output.accept(ModItems.VIOLETGOLD_CHESTPLATE);
                        output.accept(ModItems.VIOLETGOLD_LEGGINGS);
                        output.accept(ModItems.VIOLETGOLD_BOOTS);
                        output.accept(ModItems.VIOLETGOLD_RING_OF_DISCOUNT);
                        output.accept(ModItems.VIOLETGOLD_AMULET);
                        output.accept(ModItems.VIOLETGOLD_BLADE);
                        output.accept(ModItems.VIOLETGOLD_WAND);
                    }).build();
            });
}
