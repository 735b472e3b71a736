// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer that synced item data is written to.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
