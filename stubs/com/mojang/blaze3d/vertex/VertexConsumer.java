// Stand-in for Mojang's VertexConsumer: gathers vertices (positions transformed by the pose) and keeps each finished quad in a list.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class VertexConsumer {
    private final RenderType renderType;
    private final List<MultiBufferSource.Quad> out;
    private final List<Vector3f> positions = new ArrayList<>();
    private final List<Vector4f> colours = new ArrayList<>();
    private Vector4f colour;

    public VertexConsumer(RenderType renderType, List<MultiBufferSource.Quad> out) {
        this.renderType = renderType;
        this.out = out;
    }

    public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        positions.add(pose.transformPosition(x, y, z, new Vector3f()));
        colour = new Vector4f(1f, 1f, 1f, 1f);
        colours.add(colour);
        if (positions.size() == 4) {
            // The colour vectors are shared with the quad, so setColor after the fourth vertex still lands.
            out.add(new MultiBufferSource.Quad(renderType, List.copyOf(positions), List.copyOf(colours)));
            positions.clear();
            colours.clear();
        }
        return this;
    }

    public VertexConsumer setColor(float r, float g, float b, float a) {
        colour.set(r, g, b, a);
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        return this;
    }

    public VertexConsumer setOverlay(int overlay) {
        return this;
    }

    public VertexConsumer setLight(int light) {
        return this;
    }

    public VertexConsumer setNormal(float x, float y, float z) {
        return this;
    }
}
