// Stand-in for NeoForge's Dist: the physical side a class or subscriber loads on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
