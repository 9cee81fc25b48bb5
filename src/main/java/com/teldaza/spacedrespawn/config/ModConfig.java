/*
 * Static settings bound by Forge's @Config annotation to the spacedrespawn config; every field is
 * a public, static, non-final int, and RespawnEventHandler reads respawnRadius on each death
 * respawn it handles.
 */
package com.teldaza.spacedrespawn.config;

import net.minecraftforge.common.config.Config;

@Config(modid = "spacedrespawn")
public class ModConfig {
    @Config.Comment("Radius (blocks, 2D) for random respawn around spawnpoint")
    public static int respawnRadius = 500;

    @Config.Comment("Minimum distance (blocks, 2D) between player spawnpoints")
    public static int minSpawnDistance = 750;

    @Config.Comment("Maximum search radius for biome finding (blocks)")
    public static int biomeSearchRadius = 6400;

    @Config.Comment("Maximum attempts to find a valid spawnpoint")
    public static int maxSpawnAttempts = 200;

    @Config.Comment("Warn if spawn is farther than this from all other players (blocks, 2D). 0 to disable.")
    public static int proximityWarningRadius = 2000;
}
