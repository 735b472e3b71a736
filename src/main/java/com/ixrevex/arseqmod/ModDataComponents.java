/*
 * Registers the mod's custom item data components through a DeferredRegister that the main mod
 * constructor attaches to the mod event bus.
 */
package com.ixrevex.arseqmod;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {

    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, ArsVioletgoldEquipment.MODID);

    /**
     * Integer component on item stacks; persistent with Codec.INT saves it with the stack, and
     * networkSynchronized with ByteBufCodecs.INT sends it to clients.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> WAND_CAST_INTERVAL = DATA_COMPONENTS.registerComponentType(
            "violetgold_wand_cast_interval", builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
}
