// Stand-in for Minecraft's ChatFormatting: the text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    GRAY, GOLD, RED, DARK_PURPLE, LIGHT_PURPLE, WHITE, BOLD
}
