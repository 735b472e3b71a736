/*
 * Client-side key handling for the skill and the wand's fire interval. registerKeyMappings adds
 * the three mappings to the registration event. onClientTick then polls them once per client tick,
 * after advancing the wand animation. A skill press sends a SkillActivationPayload to the server.
 * Interval presses send a step of -1 or +1, but only while the local player holds the wand in
 * either hand; otherwise their queued presses are thrown away.
 */
package com.ixrevex.arseqmod.event;

import com.ixrevex.arseqmod.client.VioletgoldWandAnimation;
import com.ixrevex.arseqmod.item.VioletgoldPenetrationWandItem;
import com.ixrevex.arseqmod.network.SkillActivationPayload;
import com.ixrevex.arseqmod.network.WandIntervalAdjustPayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class ClientEvents {
    
    // 按键绑定
    public static final KeyMapping ACTIVATE_SKILL = new KeyMapping(
        "key.activate_skill",
        GLFW.GLFW_KEY_N,
        "key.categories"
    );
    
    // 降低魔杖发射间隔按键
    public static final KeyMapping DECREASE_WAND_INTERVAL = new KeyMapping(
        "key.decrease_wand_interval",
        GLFW.GLFW_KEY_Z,
        "key.categories"
    );
    
    // 提高魔杖发射间隔按键
    public static final KeyMapping INCREASE_WAND_INTERVAL = new KeyMapping(
        "key.increase_wand_interval",
        GLFW.GLFW_KEY_X,
        "key.categories"
    );
    
    /**
     * The class has no bus annotation, so this method and onClientTick run only once they are
     * added as listeners directly.
     */
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ACTIVATE_SKILL);
        event.register(DECREASE_WAND_INTERVAL);
        event.register(INCREASE_WAND_INTERVAL);
    }
    
    /**
     * consumeClick takes one queued press per call, so each if handles at most one press per key
     * each tick; further presses are picked up on later ticks.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
        // 更新紫金魔杖动画
        VioletgoldWandAnimation.tick();
        
        // 处理技能激活按键
        if (ACTIVATE_SKILL.consumeClick()) {
            // 发送技能激活包到服务端
            PacketDistributor.sendToServer(new SkillActivationPayload());
        }
        
        // 处理魔杖发射间隔调整按键（仅在玩家手持魔杖时生效）
        var player = Minecraft.getInstance().player;
        // player is null before a world is joined, which also sends control to the draining
        // branch.
        if (player != null && isHoldingWand(player)) {
            // 降低发射间隔
            if (DECREASE_WAND_INTERVAL.consumeClick()) {
                // The sign sets the direction, and one press sends a step of one.
                PacketDistributor.sendToServer(new WandIntervalAdjustPayload(-1));
            }
            // 提高发射间隔
            if (INCREASE_WAND_INTERVAL.consumeClick()) {
                PacketDistributor.sendToServer(new WandIntervalAdjustPayload(1));
            }
        } else {
            // Presses made without a wand are dropped, not kept until one is held.
            while (DECREASE_WAND_INTERVAL.consumeClick());
            while (INCREASE_WAND_INTERVAL.consumeClick());
        }
    }
    
    /**
     * 检查玩家是否手持紫金魔杖
     */
    private static boolean isHoldingWand(LocalPlayer player) {
        // The main hand is checked before the off hand, and a wand in either hand qualifies.
        var mainHand = player.getMainHandItem();
        if (!mainHand.isEmpty() && mainHand.getItem() instanceof VioletgoldPenetrationWandItem) {
            return true;
        }
        var offHand = player.getOffhandItem();
        if (!offHand.isEmpty() && offHand.getItem() instanceof VioletgoldPenetrationWandItem) {
            return true;
        }
        return false;
    }
}
