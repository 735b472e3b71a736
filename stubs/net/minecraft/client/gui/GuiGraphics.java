// Stand-in for Minecraft's GuiGraphics: a screen of a given size; each string drawn is kept in STRINGS for a run to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record DrawnString(String text, int x, int y, int colour) {}

    public static final List<DrawnString> STRINGS = new ArrayList<>();

    private final int width;
    private final int height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public int drawString(Font font, String text, int x, int y, int colour) {
        STRINGS.add(new DrawnString(text, x, y, colour));
        return x + font.width(text);
    }
}
