// Stand-in for the host (Minecraft 1.12.2): chat colours.
package net.minecraft.util.text;

public enum TextFormatting {
    AQUA, GOLD, GRAY, GREEN, LIGHT_PURPLE, RED, WHITE, YELLOW
}
