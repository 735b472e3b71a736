/*
 * Carries a reference time plus parallel arrays of positions and per-entry delays from server to
 * client, packed by a hand-written codec.
 */
package com.ixrevex.arseqmod.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record VortexSpellSyncPayload(long referenceTime, double[] posX, double[] posY, double[] posZ, int[] delays) implements CustomPacketPayload {
    public static final Type<VortexSpellSyncPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "vortex_spell_sync")
    );

    /**
     * The wire layout is a long, an int count, then for each entry three doubles and an int, 28
     * bytes per entry; two entries take 8 + 4 + 56 = 68 bytes. Decode must read fields in exactly
     * the order encode writes them.
     */
    public static final StreamCodec<FriendlyByteBuf, VortexSpellSyncPayload> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public VortexSpellSyncPayload decode(FriendlyByteBuf buf) {
            long refTime = buf.readLong();
            int count = buf.readInt();
            double[] px = new double[count];
            double[] py = new double[count];
            double[] pz = new double[count];
            int[] delays = new int[count];
            for (int i = 0; i < count; i++) {
                px[i] = buf.readDouble();
                py[i] = buf.readDouble();
                pz[i] = buf.readDouble();
                delays[i] = buf.readInt();
            }
            return new VortexSpellSyncPayload(refTime, px, py, pz, delays);
        }

        @Override
        public void encode(FriendlyByteBuf buf, VortexSpellSyncPayload payload) {
            buf.writeLong(payload.referenceTime);
            // The count comes from posX alone, so posY, posZ and delays need at least that many
            // entries or encoding throws.
            buf.writeInt(payload.posX.length);
            for (int i = 0; i < payload.posX.length; i++) {
                buf.writeDouble(payload.posX[i]);
                buf.writeDouble(payload.posY[i]);
                buf.writeDouble(payload.posZ[i]);
                buf.writeInt(payload.delays[i]);
            }
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Entry count, taken from posX just as the codec does.
     */
    public int size() {
        return posX.length;
    }
}
