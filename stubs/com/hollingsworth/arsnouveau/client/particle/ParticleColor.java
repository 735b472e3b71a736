// Stand-in for Ars Nouveau's ParticleColor: an RGB colour (0-255 each).
package com.hollingsworth.arsnouveau.client.particle;

public record ParticleColor(int r, int g, int b) {}
