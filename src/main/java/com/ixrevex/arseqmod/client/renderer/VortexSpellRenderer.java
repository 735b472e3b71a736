/*
 * Pairs the vortex spell entity with a renderer that draws nothing: shouldRender returns false, so
 * the dispatcher never reaches render, and render is empty anyway.
 */
package com.ixrevex.arseqmod.client.renderer;

import com.ixrevex.arseqmod.ArsVioletgoldEquipment;
import com.ixrevex.arseqmod.entity.VortexSpellEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class VortexSpellRenderer extends EntityRenderer<VortexSpellEntity> {

    private static final ResourceLocation TEXTURE =
            ArsVioletgoldEquipment.prefix("textures/entity/vortex/vortex.png");

    public VortexSpellRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(VortexSpellEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // 车旋实体不渲染任何内容
    }

    @Override
    public ResourceLocation getTextureLocation(VortexSpellEntity entity) {
        // The texture is returned only because EntityRenderer requires one; nothing in this class
        // binds or draws it.
        return TEXTURE;
    }

    @Override
    public boolean shouldRender(VortexSpellEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        // 车旋实体始终不渲染
        return false;
    }
}
