/*
 * Gives GeckoLib the blade's geometry, texture and animation locations, all in the
 * ars_violetgold_equipment namespace. Each getter ignores the instance passed to it and returns
 * the same constant, so every blade renders identically.
 */
package com.ixrevex.arseqmod.item;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VioletgoldBladeModel extends GeoModel<VioletgoldBladeItem> {
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "geo/models/item/violetgold_blade.geo.json");
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "textures/item/violetgold_blade.png");
    // 空动画文件
    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "animations/empty.json");

    @Override
    public ResourceLocation getModelResource(VioletgoldBladeItem animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(VioletgoldBladeItem animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(VioletgoldBladeItem animatable) {
        return ANIMATION;
    }
}
