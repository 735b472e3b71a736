// Stand-in for Minecraft's Tool component: how fast an item mines and what it damages per block.
package net.minecraft.world.item.component;

public record Tool(float defaultMiningSpeed, int damagePerBlock) {
}
