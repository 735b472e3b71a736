// Stand-in for Minecraft's Screen: a titled screen; hasShiftDown reads the held shift key.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
    public static boolean shiftDown;
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public static boolean hasShiftDown() {
        return shiftDown;
    }
}
