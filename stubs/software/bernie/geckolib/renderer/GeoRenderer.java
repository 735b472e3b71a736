// Stand-in for GeckoLib's GeoRenderer: the drawing path shared by the item and armor renderers; it reads the model's three resources, lets the renderer turn bones, and keeps each draw in DRAWS.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * In this stub, defaultRender reads the model's resources, runs preRender and records a base Draw,
 * then one entry for each layer, all in the static DRAWS list; GeckoLib instead draws vertices.
 */
public interface GeoRenderer<T extends GeoAnimatable> {
    record Draw(GeoRenderer<?> renderer, ItemStack stack, String pass, ResourceLocation model, ResourceLocation texture,
                ResourceLocation animation, Map<String, Vector3f> bones) {}

    List<Draw> DRAWS = new ArrayList<>();

    GeoModel<T> getGeoModel();

    List<GeoRenderLayer<T>> getRenderLayers();

    default void preRender(PoseStack poseStack, T animatable, float partialTick) {
    }

    default void defaultRender(PoseStack poseStack, T animatable, ItemStack stack, MultiBufferSource bufferSource, float partialTick, int packedLight) {
        GeoModel<T> model = getGeoModel();
        animatable.getAnimatableInstanceCache().getManager();
        model.getBakedModel(model.getModelResource(animatable));
        model.getAnimations(model.getAnimationResource(animatable));
        GeoModel.readBytes(model.getTextureResource(animatable));
        poseStack.pushPose();
        preRender(poseStack, animatable, partialTick);
        recordDraw(animatable, stack, "base", model.getTextureResource(animatable));
        for (GeoRenderLayer<T> layer : getRenderLayers()) {
            layer.render(poseStack, animatable, stack, bufferSource, partialTick, packedLight);
        }
        poseStack.popPose();
    }

    default void recordDraw(T animatable, ItemStack stack, String pass, ResourceLocation texture) {
        GeoModel<T> model = getGeoModel();
        Map<String, Vector3f> bones = new LinkedHashMap<>();
        // Each bone's rotation is captured when the Draw is recorded, after preRender, in the
        // baked model's bone order.
        model.getBakedModel(model.getModelResource(animatable)).forEach((name, bone) -> bones.put(name, bone.getRotation()));
        DRAWS.add(new Draw(this, stack, pass, model.getModelResource(animatable), texture, model.getAnimationResource(animatable), bones));
    }
}
