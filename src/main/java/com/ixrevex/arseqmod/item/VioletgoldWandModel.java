/*
 * Supplies GeckoLib with fixed model, texture and animation locations for the penetration wand;
 * each getter ignores the item it is given and returns the same constant, so every wand renders
 * alike.
 */
package com.ixrevex.arseqmod.item;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 紫金穿透法杖的 GeckoLib 模型：静态几何模型，配一个空动画文件。
 */
public class VioletgoldWandModel extends GeoModel<VioletgoldPenetrationWandItem> {
    /**
     * All three locations use the ars_violetgold_equipment namespace, so the files must exist at
     * these paths in that mod's resources.
     */
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
            "ars_violetgold_equipment", "geo/models/item/violetgold_wand.geo.json");
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "ars_violetgold_equipment", "textures/item/violetgold_wand.png");
    // 静态模型：指向空动画占位文件。
    private static final ResourceLocation ANIMATION = ResourceLocation.fromNamespaceAndPath(
            "ars_violetgold_equipment", "animations/empty.json");

    @Override
    public ResourceLocation getModelResource(VioletgoldPenetrationWandItem animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(VioletgoldPenetrationWandItem animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(VioletgoldPenetrationWandItem animatable) {
        return ANIMATION;
    }
}
