// Stand-in for the host (Minecraft 1.12.2): game modes.
package net.minecraft.world;

public enum GameType {
    SURVIVAL, SPECTATOR
}
