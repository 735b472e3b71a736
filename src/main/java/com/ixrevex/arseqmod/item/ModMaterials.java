/*
 * Registers the violetgold armor material that ModItems.registerVGArmor gives to every armor
 * piece. It sets per-slot defense, enchantability, the equip sound, the ingot as repair
 * ingredient, one texture layer, toughness and knockback resistance.
 */
package com.ixrevex.arseqmod.item;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(BuiltInRegistries.ARMOR_MATERIAL, "ars_violetgold_equipment");

    /**
     * Defense is 4, 10, 7 and 4 for helmet to boots, so a full set gives 25. After the netherite
     * equip sound and the lazily resolved ingot repair ingredient come 30 enchantability,
     * toughness 6 and 0.15 knockback resistance per piece.
     */
    public static final Holder<ArmorMaterial> VIOLETGOLD = ARMOR_MATERIALS.register("violetgold", () -> new ArmorMaterial(
            ImmutableMap.<ArmorItem.Type, Integer>builder()
                    .put(ArmorItem.Type.HELMET, 4)
                    .put(ArmorItem.Type.CHESTPLATE, 10)
                    .put(ArmorItem.Type.LEGGINGS, 7)
                    .put(ArmorItem.Type.BOOTS, 4)
                    .build(),
            30,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            () -> Ingredient.of(ModItems.VIOLETGOLD_INGOT.get()),
            List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "violetgold_armor"))),
            6f, 0.15f
    ));
}
