// Stand-in for GeckoLib's AutoGlowingGeoLayer: draws the model again, full bright, with the texture's "_glowmask" variant.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * This stub ignores bufferSource and packedLight and only records a glowmask pass, unlike
 * GeckoLib, which draws the model full bright with that texture.
 */
public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, T animatable, ItemStack stack, MultiBufferSource bufferSource, float partialTick, int packedLight) {
        ResourceLocation texture = renderer.getGeoModel().getTextureResource(animatable);
        ResourceLocation glowmask = ResourceLocation.fromNamespaceAndPath(texture.getNamespace(), texture.getPath().replace(".png", "_glowmask.png"));
        GeoModel.readBytes(glowmask);
        renderer.recordDraw(animatable, stack, "glowmask", glowmask);
    }
}
