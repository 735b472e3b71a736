// Stand-in for Ars Nouveau's PacketUpdateMana: the server's mana data sent to a player.
package com.hollingsworth.arsnouveau.common.network;

import com.hollingsworth.arsnouveau.ArsNouveau;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PacketUpdateMana(CompoundTag tag) implements CustomPacketPayload {
    public static final Type<PacketUpdateMana> TYPE = new Type<>(ArsNouveau.prefix("update_mana"));

    @Override
    public Type<PacketUpdateMana> type() {
        return TYPE;
    }
}
