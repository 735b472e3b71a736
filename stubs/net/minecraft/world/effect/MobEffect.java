// Stand-in for Minecraft's MobEffect: a status effect.
package net.minecraft.world.effect;

public record MobEffect(String descriptionId) {
}
