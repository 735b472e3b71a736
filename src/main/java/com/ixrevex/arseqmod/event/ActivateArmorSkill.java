/*
 * After each client tick, consumes at most one queued press of the skill key and sends an empty
 * SkillActivationPayload to the server.
 */
package com.ixrevex.arseqmod.event;

import com.ixrevex.arseqmod.network.SkillActivationPayload;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Uses the game event bus, where tick events fire; two presses within one tick send two packets
 * over two ticks.
 */
@EventBusSubscriber(modid = "ars_violetgold_equipment")
public class ActivateArmorSkill {

    /**
     * 监听客户端 Tick 事件
     * 如果检测到激活技能键被按下，发送网络包
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // 检测按键是否被按下（consumeClick 确保只触发一次）
        if (KeyBindings.ACTIVATE_SKILL.get().consumeClick()) {
            // 发送 Payload
            PacketDistributor.sendToServer(new SkillActivationPayload());
        }
    }
}
