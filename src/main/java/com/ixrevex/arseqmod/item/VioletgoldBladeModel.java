package com.ixrevex.arseqmod.item;

import software.bernie.geckolib.model.GeoModel;

/**
 * Fixed resources for the blade. The same model, texture and animation are returned whatever the
 * stack's state.
 */
public class VioletgoldBladeModel extends GeoModel<VioletgoldBladeItem> {
    private static final net.minecraft.resources.ResourceLocation MODEL = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "geo/models/item/violetgold_blade.geo.json");
    private static final net.minecraft.resources.ResourceLocation TEXTURE = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "textures/item/violetgold_blade.png");
    // 空动画文件
    private static final net.minecraft.resources.ResourceLocation ANIMATION = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "animations/empty.json");

    @Override
    public net.minecraft.resources.ResourceLocation getModelResource(VioletgoldBladeItem animatable) {
        return MODEL;
    }

    @Override
    public net.minecraft.resources.ResourceLocation getTextureResource(VioletgoldBladeItem animatable) {
        return TEXTURE;
    }

    /**
     * Points to an empty animation file, since registerControllers adds no controllers.
     */
    @Override
    public net.minecraft.resources.ResourceLocation getAnimationResource(VioletgoldBladeItem animatable) {
        return ANIMATION;
    }
}
