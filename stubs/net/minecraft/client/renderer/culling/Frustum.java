// Stand-in for Minecraft's Frustum: the view volume handed to shouldRender; nothing is culled.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
