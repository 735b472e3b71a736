/*
 * Declares the empty client-to-server payload that only signals that the sender wants a skill
 * activated.
 */
package com.ixrevex.arseqmod.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SkillActivationPayload() implements CustomPacketPayload {
    public static final Type<SkillActivationPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ars_violetgold_equipment", "skill_activation")
    );

    /**
     * The unit codec writes no bytes and decodes every packet to this one shared instance.
     */
    public static final StreamCodec<FriendlyByteBuf, SkillActivationPayload> STREAM_CODEC =
            StreamCodec.unit(new SkillActivationPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
