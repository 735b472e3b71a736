/*
 * Points an Ars Nouveau GenericModel at this mod's fixed violetgold armor geometry and texture,
 * while the animation file follows the name passed in.
 */
package com.ixrevex.arseqmod.Utils;

import com.ixrevex.arseqmod.ArsVioletgoldEquipment;
import com.hollingsworth.arsnouveau.client.renderer.tile.GenericModel;

import net.minecraft.resources.ResourceLocation;

public class MyGeoModel<T> extends GenericModel {

    public MyGeoModel(String texture) {
        super(texture);
        //此攻略为使用标准模型，直接进行赋值即可
        modelLocation = ArsVioletgoldEquipment.prefix("geo/violetgold_armor.geo.json");
        textLoc = ArsVioletgoldEquipment.prefix("textures/armor/violetgold_armor.png");
        // For a name such as "example", this resolves to animations/example_animations.json in the
        // mod namespace; withEmptyAnim replaces it with animations/empty.json.
        animationLoc = ArsVioletgoldEquipment.prefix("animations/" + texture + "_animations.json");
        name = texture;
    }

    public MyGeoModel(String texture, String textPath) {
        this(texture);
        this.textPathRoot = textPath;
        // The texture path root is stored, but textLoc is reset to the same fixed armor texture.
        textLoc = ArsVioletgoldEquipment.prefix("textures/armor/violetgold_armor.png");
    }

    @Override
    public MyGeoModel withEmptyAnim() {
        animationLoc = ArsVioletgoldEquipment.prefix("animations/empty.json");
        return this;
    }

    /**
     * These getters ignore both their argument and the location fields and return fixed paths;
     * only the animation getter reads its field, so only withEmptyAnim changes what it returns.
     */
    public ResourceLocation getModelResource(T object) {
        return ArsVioletgoldEquipment.prefix("geo/violetgold_armor.geo.json");
    }

    public ResourceLocation getTextureResource(T object) {
        return ArsVioletgoldEquipment.prefix("textures/armor/violetgold_armor.png");
    }

    public ResourceLocation getAnimationResource(T object) {
        return animationLoc;
    }
}
