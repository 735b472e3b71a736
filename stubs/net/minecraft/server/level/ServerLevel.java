// Stand-in for Minecraft's ServerLevel: the integrated server's level; it ticks the world and counts the particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public int particlesSent;

    public ServerLevel() {
        super(false, null);
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) {
        particlesSent += count;
        return count;
    }

    public void tick() {
        advanceTime();
        for (Entity entity : new ArrayList<>(getAllEntities())) {
            entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
