// Stand-in for Minecraft's MultiBufferSource: nothing is rasterised; every quad drawn is kept in BufferSource.QUADS for a run to read.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface MultiBufferSource {
    record Quad(RenderType renderType, List<Vector3f> positions, List<Vector4f> colours) {
        public ResourceLocation texture() {
            return renderType.texture();
        }
    }

    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public static final List<Quad> QUADS = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return new VertexConsumer(renderType, QUADS);
        }

        public void endBatch() {
        }
    }
}
