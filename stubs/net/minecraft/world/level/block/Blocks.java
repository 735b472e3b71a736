// Stand-in for Minecraft's Blocks: air, a full block and a non-full one.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(true, false);
    public static final Block STONE = new Block(false, true);
    public static final Block STONE_SLAB = new Block(false, false);
}
