// Stand-in for Minecraft's Zombie: the one plain mob, to be a target.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(EntityType<Zombie> type, Level level) {
        super(type, level);
    }
}
