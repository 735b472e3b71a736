// Stand-in for NeoForge's PacketDistributor: delivers payloads between the one client and the integrated server, and records them.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static final List<CustomPacketPayload> SENT_TO_SERVER = new ArrayList<>();
    public static final List<CustomPacketPayload> SENT_TO_PLAYER = new ArrayList<>();

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(SENT_TO_SERVER, true, Minecraft.getInstance().getSingleplayerServer().getPlayer(), payload, payloads);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // The player argument is ignored: the payload always goes to the local client player,
        // whereas NeoForge sends it over that player's own connection.
        send(SENT_TO_PLAYER, false, Minecraft.getInstance().player, payload, payloads);
    }

    private static void send(List<CustomPacketPayload> log, boolean toServer, Player receiver, CustomPacketPayload first, CustomPacketPayload... rest) {
        List<CustomPacketPayload> all = new ArrayList<>(List.of(first));
        all.addAll(List.of(rest));
        for (CustomPacketPayload payload : all) {
            log.add(payload);
            PayloadRegistrar.Registration<?> registration = PayloadRegistrar.REGISTERED.get(payload.type());
            if (registration != null && registration.toServer() == toServer) {
                registration.handle(payload, () -> receiver);
            }
        }
    }
}
