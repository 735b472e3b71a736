// Stand-in for Minecraft's HitResult: what a ray or hit landed on.
package net.minecraft.world.phys;

public abstract class HitResult {
}
