// Stand-in for FML's FMLEnvironment: the dist the loader booted with.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
