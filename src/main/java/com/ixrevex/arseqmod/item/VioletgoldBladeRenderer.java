/*
 * Draws the blade through GeckoLib with VioletgoldBladeModel and adds an auto-glowing layer over
 * the base model.
 */
package com.ixrevex.arseqmod.item;

import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class VioletgoldBladeRenderer extends GeoItemRenderer<VioletgoldBladeItem> {
    public VioletgoldBladeRenderer() {
        super(new VioletgoldBladeModel());
        // 自动发光层
        addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }
}
