// Stand-in for Ars Nouveau's ParticleUtil: the touch burst, sent as glow particles from the server level.
package com.hollingsworth.arsnouveau.client.particle;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ParticleUtil {
    public static void spawnTouchPacket(Level level, BlockPos pos, ParticleColor color) {
        if (level instanceof ServerLevel server) {
            server.sendParticles(GlowParticleData.createData(color, false, 0.25f, 0.75f, 20),
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 8, 0.25, 0.25, 0.25, 0.05);
        }
    }
}
