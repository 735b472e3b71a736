// Stand-in for Minecraft's BlockState: a placed block's state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockState {
    private final boolean air;
    private final boolean fullBlock;

    public BlockState(boolean air, boolean fullBlock) {
        this.air = air;
        this.fullBlock = fullBlock;
    }

    public boolean isAir() {
        return air;
    }

    public boolean isSolid() {
        return !air;
    }

    /**
     * Ignores both arguments, while Minecraft tests the collision shape there.
     */
    public boolean isCollisionShapeFullBlock(Level level, BlockPos pos) {
        return fullBlock;
    }
}
