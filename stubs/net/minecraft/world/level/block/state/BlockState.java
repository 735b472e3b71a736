// Stand-in for Minecraft's BlockState: a placed block's state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final boolean air;
    private final boolean fullBlock;

    public BlockState(Block block, boolean air, boolean fullBlock) {
        this.block = block;
        this.air = air;
        this.fullBlock = fullBlock;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return air;
    }

    public boolean isSolid() {
        return !air;
    }

    public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) {
        return fullBlock;
    }
}
