// Stand-in for GeckoLib's GeoRenderLayer: an extra pass drawn after a renderer's model.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Keeps the renderer it is given; each subclass supplies its render pass.
 */
public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    protected final GeoRenderer<T> renderer;

    public GeoRenderLayer(GeoRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public abstract void render(PoseStack poseStack, T animatable, ItemStack stack, MultiBufferSource bufferSource, float partialTick, int packedLight);
}
