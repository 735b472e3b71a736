// Stand-in for Minecraft's HumanoidModel: the body model armor is drawn as; GeckoLib's armor renderer is one.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
