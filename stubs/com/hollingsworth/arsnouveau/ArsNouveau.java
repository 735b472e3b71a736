// Stand-in for Ars Nouveau's main mod class: its id and the id helper.
package com.hollingsworth.arsnouveau;

import net.minecraft.resources.ResourceLocation;

public class ArsNouveau {
    public static final String MODID = "ars_nouveau";

    public static ResourceLocation prefix(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
