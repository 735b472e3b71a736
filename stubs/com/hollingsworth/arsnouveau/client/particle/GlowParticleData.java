// Stand-in for Ars Nouveau's GlowParticleData: the options of a coloured glow particle.
package com.hollingsworth.arsnouveau.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public record GlowParticleData(ParticleColor color, boolean disableDepthTest, float size, float alpha, int age) implements ParticleOptions {
    public static ParticleOptions createData(ParticleColor color, boolean disableDepthTest, float size, float alpha, int age) {
        return new GlowParticleData(color, disableDepthTest, size, alpha, age);
    }
}
