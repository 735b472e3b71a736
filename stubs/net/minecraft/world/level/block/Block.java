// Stand-in for Minecraft's Block: a kind of block, full or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState;

    public Block(boolean air, boolean fullBlock) {
        this.defaultState = new BlockState(air, fullBlock);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
