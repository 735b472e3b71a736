/*
 * Declares the skill key mapping, bound to N by default, and registers it during
 * RegisterKeyMappingsEvent so ActivateArmorSkill can poll it.
 */
package com.ixrevex.arseqmod.event;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.util.Lazy;
import org.lwjgl.glfw.GLFW;

/**
 * Uses the mod bus, where key mapping registration fires.
 */
@EventBusSubscriber(modid = "ars_violetgold_equipment", bus = EventBusSubscriber.Bus.MOD)
public class KeyBindings {

    //使用 Lazy.of 延迟初始化 KeyMapping
    public static final Lazy<KeyMapping> ACTIVATE_SKILL = Lazy.of(() -> new KeyMapping(
            "key.activate_skill", // 翻译 Key语言ID
            InputConstants.Type.KEYSYM, //输入类型
            GLFW.GLFW_KEY_N, //默认按键 N
            "key.categories" //分类 名字
    ));

    /**
     * 监听按键注册事件
     */
    @SubscribeEvent
    public static void registerBindings(RegisterKeyMappingsEvent event) {
        // get() creates the mapping only once, so registration and the tick handler share one
        // instance.
        event.register(ACTIVATE_SKILL.get());
    }
}
