// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: the custom item renderer an item's render provider hands out.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    public void renderByItem(ItemStack stack, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }
}
