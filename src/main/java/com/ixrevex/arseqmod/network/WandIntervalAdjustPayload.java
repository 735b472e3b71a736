/*
 * Defines the client-to-server request that carries a signed step for the held wand's cast
 * interval; the server adds it to the stored value.
 */
package com.ixrevex.arseqmod.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** C2S：客户端 → 服务器，调整法杖施法间隔 */
public record WandIntervalAdjustPayload(int delta) implements CustomPacketPayload {
    public static final Type<WandIntervalAdjustPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "wand_interval_adjust")
    );
    /**
     * Writes delta as one fixed-width int, so negative steps travel unchanged, and rebuilds the
     * record through its constructor on decode.
     */
    public static final StreamCodec<FriendlyByteBuf, WandIntervalAdjustPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, WandIntervalAdjustPayload::delta,
                    WandIntervalAdjustPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
