package com.ixrevex.arseqmod.item;

import com.ixrevex.arseqmod.client.VioletgoldWandAnimation;
import com.mojang.blaze3d.vertex.PoseStack;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class VioletgoldWandRenderer extends GeoItemRenderer<VioletgoldPenetrationWandItem> {
    private static final double FULL_TURN = 2.0 * Math.PI;

    public VioletgoldWandRenderer() {
        super(new VioletgoldWandModel());
    }

    /**
     * Turns the gem and the circle about their own vertical axes before each draw. The angles
     * advance only once per client tick, so the speed times the partial tick carries them on
     * between ticks and the spin stays smooth. VioletgoldWandAnimation never wraps its angles, so
     * they are wrapped here, in double, before the cut to float loses precision.
     */
    @Override
    public void preRender(PoseStack poseStack, VioletgoldPenetrationWandItem animatable, float partialTick) {
        super.preRender(poseStack, animatable, partialTick);
        float gem = (float) ((VioletgoldWandAnimation.getGemAngle()
                + VioletgoldWandAnimation.getGemVelocityPerTick() * partialTick) % FULL_TURN);
        float circle = (float) ((VioletgoldWandAnimation.getCircleAngle()
                + VioletgoldWandAnimation.getCircleVelocityPerTick() * partialTick) % FULL_TURN);
        getGeoModel().getBone("gem").ifPresent(bone -> bone.setRotY(gem));
        getGeoModel().getBone("circle").ifPresent(bone -> bone.setRotY(circle));
    }
}
