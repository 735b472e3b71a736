// Stand-in for Minecraft's Camera: only where the view is, which the host sets each frame.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);

    public Vec3 getPosition() {
        return position;
    }

    protected void setPosition(Vec3 position) {
        this.position = position;
    }
}
