// Stand-in for Minecraft's HolderLookup: only its Provider, which save and sync code is handed.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider EMPTY = new Provider() {
        };
    }
}
