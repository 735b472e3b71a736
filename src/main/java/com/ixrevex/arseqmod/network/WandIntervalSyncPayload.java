/*
 * Defines the server-to-client reply with the interval the wand now stores, sent only after a
 * change and shown by the overlay.
 */
package com.ixrevex.arseqmod.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** S2C：服务器 → 客户端，同步最新施法间隔 */
public record WandIntervalSyncPayload(int newInterval) implements CustomPacketPayload {
    public static final Type<WandIntervalSyncPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "wand_interval_sync")
    );
    /**
     * A single int field: the codec writes newInterval and reads it back into a new record.
     */
    public static final StreamCodec<FriendlyByteBuf, WandIntervalSyncPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, WandIntervalSyncPayload::newInterval,
                    WandIntervalSyncPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
