/*
 * Registers four custom payloads and handles them. Two go from client to server: a bare skill
 * trigger that runs the armour skill for the player who sent it, and a signed step that changes
 * the cast interval on that player's held wand. Two go from server to client: a vortex spell
 * schedule passed to the client manager, and the new interval, which opens the overlay. Every
 * handler defers its body with enqueueWork so game state is touched on the main thread.
 */
package com.ixrevex.arseqmod.network;

import com.ixrevex.arseqmod.client.VortexSpellClientManager;
import com.ixrevex.arseqmod.client.WandIntervalOverlay;
import com.ixrevex.arseqmod.item.ArmorSkillHandler;
import com.ixrevex.arseqmod.item.VioletgoldPenetrationWandItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class NetworkHandler {

    @SubscribeEvent
    public static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // All payloads below are registered under protocol version "1", so the other side must
        // register the same set with the same version.
        PayloadRegistrar registrar = event.registrar("1");

        // C2S: 技能激活
        registrar.playToServer(
                SkillActivationPayload.TYPE,
                SkillActivationPayload.STREAM_CODEC,
                NetworkHandler::handleSkillActivation
        );

        // S2C: 虹吸法术排程
        registrar.playToClient(
                VortexSpellSyncPayload.TYPE,
                VortexSpellSyncPayload.STREAM_CODEC,
                NetworkHandler::handleVortexSpellSync
        );

        // C2S: 紫金穿透法杖施法间隔调整
        registrar.playToServer(
                WandIntervalAdjustPayload.TYPE,
                WandIntervalAdjustPayload.STREAM_CODEC,
                NetworkHandler::handleWandIntervalAdjust
        );

        // S2C: 紫金穿透法杖施法间隔同步（显示浮窗）
        registrar.playToClient(
                WandIntervalSyncPayload.TYPE,
                WandIntervalSyncPayload.STREAM_CODEC,
                NetworkHandler::handleWandIntervalSync
        );
    }

    /**
     * The payload holds no data, and the player comes from the context, so only the sender's skill
     * fires; anything that is not a ServerPlayer is ignored.
     */
    private static void handleSkillActivation(SkillActivationPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                ArmorSkillHandler.activateSkill(serverPlayer);
            }
        });
    }

    private static void handleVortexSpellSync(VortexSpellSyncPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            VortexSpellClientManager.receiveSync(payload);
        });
    }

    /**
     * Adds the client's delta to the held wand's stored interval, e.g. 10 with delta -2 asks
     * setCastInterval for 8. A sync is sent only when the returned value differs from the old one,
     * so a request that leaves the interval unchanged shows no overlay.
     */
    private static void handleWandIntervalAdjust(WandIntervalAdjustPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            if (!(player instanceof ServerPlayer serverPlayer)) return;

            ItemStack wand = getHeldWand(serverPlayer);
            if (wand == null || wand.isEmpty()) return;

            int oldInterval = VioletgoldPenetrationWandItem.getCastInterval(wand);
            int newInterval = VioletgoldPenetrationWandItem.setCastInterval(wand, oldInterval + payload.delta());

            if (newInterval != oldInterval) {
                PacketDistributor.sendToPlayer(serverPlayer, new WandIntervalSyncPayload(newInterval));
            }
        });
    }

    private static void handleWandIntervalSync(WandIntervalSyncPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            WandIntervalOverlay.show(payload.newInterval());
        });
    }

    /** 找到玩家手持的紫金穿透法杖（主手优先） */
    private static ItemStack getHeldWand(ServerPlayer player) {
        // The main hand is checked first, so a wand there wins over one in the off hand; with
        // neither, EMPTY is returned and the adjust handler stops.
        ItemStack main = player.getMainHandItem();
        if (!main.isEmpty() && main.getItem() instanceof VioletgoldPenetrationWandItem) {
            return main;
        }
        ItemStack off = player.getOffhandItem();
        if (!off.isEmpty() && off.getItem() instanceof VioletgoldPenetrationWandItem) {
            return off;
        }
        return ItemStack.EMPTY;
    }
}
