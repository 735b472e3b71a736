/*
 * Draws a flat, glowing square texture just above the entity's position, with its size, fade and
 * turn taken from the entity's visual values at the frame's partial tick. render reads those
 * values and skips the draw when scale or alpha is at most 0.005. Otherwise renderCircle pushes a
 * pose, lifts, turns and scales it, emits one four-vertex quad and pops the pose again. The base
 * entity rendering runs afterwards in both cases.
 */
package com.ixrevex.arseqmod.client.renderer;

import com.ixrevex.arseqmod.ArsVioletgoldEquipment;
import com.ixrevex.arseqmod.entity.MagicCircleEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * 法阵渲染器：在实体脚下绘制一个水平的发光贴图方片，
 * 按实体的视觉缩放、透明度与旋转角度变化。
 */
public class MagicCircleRenderer extends EntityRenderer<MagicCircleEntity> {

    /**
     * The same texture is used to pick the quad's render type and is returned by
     * getTextureLocation.
     */
    private static final ResourceLocation TEXTURE =
            ArsVioletgoldEquipment.prefix("textures/entity/magic_circle.png");

    /** 法阵半径（方块），缩放 1.0 时 */
    private static final float CIRCLE_RADIUS = 2.0f;

    public MagicCircleRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(MagicCircleEntity entity, float entityYaw, float partialTicks,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        float scale = entity.getVisualScale(partialTicks);
        float alpha = entity.getVisualAlpha(partialTicks);
        // Like the vortex, a nearly invisible circle is not submitted at all.
        if (scale > 0.005f && alpha > 0.005f) {
            renderCircle(poseStack, buffer, entity.getVisualRotation(partialTicks), scale, alpha);
        }
        // The base render runs after the circle whether or not the circle was submitted.
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * The circle glows, so it is drawn at full light whatever the light at its position.
     */
    private static void renderCircle(PoseStack ps, MultiBufferSource buf, float rotY, float scale, float alpha) {
        int fullLight = LightTexture.FULL_BRIGHT;
        // This push pairs with the pop at the end, so the lift, turn and scale stay local to the
        // quad and do not reach super.render or the caller's stack.
        ps.pushPose();
        // 微抬起，高于漩涡平面（0.015）以免 Z-fighting
        ps.translate(0.0, 0.02, 0.0);
        ps.mulPose(Axis.YP.rotationDegrees(rotY));
        // Y is left at 1 so the quad stays flat. At scale 0.894 a corner lies 2 * 0.894 = 1.788
        // blocks from the centre along X and along Z.
        ps.scale(scale, 1f, scale);

        float r = CIRCLE_RADIUS;
        VertexConsumer c = buf.getBuffer(RenderType.entityTranslucentEmissive(TEXTURE));
        // The matrix is read after all three transforms, so the vertices below are written in the
        // lifted, turned and scaled space.
        Matrix4f m = ps.last().pose();

        // The corners go round the square in the order (-r,-r), (r,-r), (r,r), (-r,r). V runs from
        // 1 down to 0 as z goes from -r to r, the normal points up, and the white vertex colour
        // leaves the texture's colours as they are so only alpha fades it.
        c.addVertex(m, -r, 0f, -r).setColor(1f, 1f, 1f, alpha).setUv(0f, 1f).setOverlay(OverlayTexture.NO_OVERLAY).setLight(fullLight).setNormal(0f, 1f, 0f);
        c.addVertex(m,  r, 0f, -r).setColor(1f, 1f, 1f, alpha).setUv(1f, 1f).setOverlay(OverlayTexture.NO_OVERLAY).setLight(fullLight).setNormal(0f, 1f, 0f);
        c.addVertex(m,  r, 0f,  r).setColor(1f, 1f, 1f, alpha).setUv(1f, 0f).setOverlay(OverlayTexture.NO_OVERLAY).setLight(fullLight).setNormal(0f, 1f, 0f);
        c.addVertex(m, -r, 0f,  r).setColor(1f, 1f, 1f, alpha).setUv(0f, 0f).setOverlay(OverlayTexture.NO_OVERLAY).setLight(fullLight).setNormal(0f, 1f, 0f);

        ps.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(MagicCircleEntity entity) {
        return TEXTURE;
    }
}
