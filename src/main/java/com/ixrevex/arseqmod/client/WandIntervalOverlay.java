/*
 * Shows a translated one-line message carrying the last interval passed to show, centred near the
 * bottom of the screen. It fades linearly from opaque to gone over 1.5 seconds of wall-clock time.
 * show stores the value and an end time, and the handler run after each GUI frame reads them,
 * derives alpha from the time left, and clears the value once it has faded.
 */
package com.ixrevex.arseqmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * 法杖施法间隔 HUD 提示 Overlay。
 * <p>
 * 在屏幕下方居中显示当前施法间隔，
 * 透明度从 1.0 逐渐降至 0，持续 1.5s。
 */
@EventBusSubscriber(modid = "ars_violetgold_equipment", value = Dist.CLIENT)
public class WandIntervalOverlay {

    private static final long TOTAL_DURATION_MS = 1500;
    /**
     * A negative value means nothing to show. Any value of 0 or more is displayed.
     */
    private static int displayInterval = -1;
    private static long displayUntilMs = 0;

    /**
     * 触发显示：设置当前施法间隔。
     */
    public static void show(int intervalTicks) {
        displayInterval = intervalTicks;
        // A repeat call replaces the value and restarts the full 1.5-second fade.
        displayUntilMs = System.currentTimeMillis() + TOTAL_DURATION_MS;
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (displayInterval < 0) return;

        long now = System.currentTimeMillis();
        long remaining = displayUntilMs - now;
        if (remaining <= 0) {
            displayInterval = -1;
            return;
        }

        // Alpha is the share of time left. With 750 ms remaining it is 0.5, which gives 127 out of
        // 255.
        float alpha = Math.min(1.0f, remaining / (float) TOTAL_DURATION_MS);
        int alphaInt = (int) (alpha * 255);
        // Stops once alpha falls under 4/255, roughly the last 23 ms, and clears the value.
        if (alphaInt < 4) {
            displayInterval = -1;
            return;
        }

        String text = Component.translatable("hud.ars_violetgold_equipment.wand_interval",
                displayInterval).getString();

        GuiGraphics g = event.getGuiGraphics();
        Font font = Minecraft.getInstance().font;
        int x = (g.guiWidth() - font.width(text)) / 2;
        // 距底部约 40 像素，避开 hotbar
        int y = g.guiHeight() - 40;
        // Packs alpha into the top byte of an ARGB colour with white RGB.
        int color = (alphaInt << 24) | 0xFFFFFF;
        g.drawString(font, text, x, y, color);
    }
}
