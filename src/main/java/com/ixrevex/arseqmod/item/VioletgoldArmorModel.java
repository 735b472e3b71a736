/*
 * GeckoLib model that points every violetgold armor piece at the same geometry, texture and
 * animation resources in the mod's namespace.
 */
package com.ixrevex.arseqmod.item;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class VioletgoldArmorModel extends GeoModel<VioletgoldArmor> {
    @Override
    public ResourceLocation getModelResource(VioletgoldArmor animatable) {
        return ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "geo/models/armor/violetgold_armor.geo.json");
    }
    @Override
    public ResourceLocation getTextureResource(VioletgoldArmor animatable) {
        return ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "textures/armor/violetgold_armor.png");
    }
    @Override
    public ResourceLocation getAnimationResource(VioletgoldArmor animatable) {
        return ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "geo/animations/armor/violetgold_armor.animation.json");
    }
}
