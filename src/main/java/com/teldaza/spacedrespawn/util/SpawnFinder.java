package com.teldaza.spacedrespawn.util;

import com.teldaza.spacedrespawn.SpacedRespawn;
import com.teldaza.spacedrespawn.config.ModConfig;
import com.teldaza.spacedrespawn.data.PlayerSpawnEntry;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;

/**
 * Static spawn searches. Each result is a column findSafeY accepted, except the final world-spawn
 * and unchanged-position fallbacks.
 */
public class SpawnFinder {

    private static final Random RAND = new Random();

    /**
     * Find an initial spawn for a new player, given their assigned biome.
     * Searches rings outward from the world center, returning the first
     * location whose biome matches, is above-ground, and respects minSpawnDistance.
     * Falls back to any location, then to any safe location.
     */
    public static BlockPos findSpawnForPlayer(World world, Biome preferredBiome, List<PlayerSpawnEntry> existingSpawns) {
        BlockPos result = spiralBiomeSearch(world, preferredBiome, existingSpawns);
        if (result != null) return result;

        SpacedRespawn.LOGGER.warn("Could not find spawn with preferred biome, trying any location");
        result = searchAnyLocation(world, existingSpawns);
        if (result != null) return result;

        SpacedRespawn.LOGGER.warn("Could not find spawn meeting distance constraint, using best effort");
        return findAnySafeLocation(world);
    }

    /**
     * Search rings outward from (0,0) looking for a matching biome + safe spawn point.
     */
    private static BlockPos spiralBiomeSearch(World world, Biome preferredBiome, List<PlayerSpawnEntry> existingSpawns) {
        BiomeProvider provider = world.func_72959_q();
        List<Biome> target = Collections.singletonList(preferredBiome);

        // Search radius per research point (blocks)
        int searchRadiusPerPoint = 512;
        // Steps between rings
        int ringStep = searchRadiusPerPoint;

        // Rings start at 512, so the centre column is never sampled. If biomeSearchRadius is below
        // 512, no ring runs and the method returns null.
        for (int ring = ringStep; ring <= ModConfig.biomeSearchRadius; ring += ringStep) {
            // Number of sample points around the ring, proportional to its circumference
            int samples = Math.max(4, (int) (2 * Math.PI * ring / searchRadiusPerPoint));
            // A random start angle makes repeated calls probe different points on the same ring.
            double startAngle = RAND.nextDouble() * 2 * Math.PI;

            for (int i = 0; i < samples; i++) {
                double angle = startAngle + (2 * Math.PI * i / samples);
                int cx = (int) (ring * Math.cos(angle));
                int cz = (int) (ring * Math.sin(angle));

                BlockPos biomePos = provider.func_180630_a(cx, cz, searchRadiusPerPoint, target, RAND);
                if (biomePos == null) continue;
                // The spacing rule is checked on the returned biome position, not on the ring
                // sample point.
                if (!isDistanceValid(biomePos, existingSpawns)) continue;

                int y = SafePositionUtil.findSafeY(world, biomePos.func_177958_n(), biomePos.func_177952_p());
                if (y > 0) {
                    return new BlockPos(biomePos.func_177958_n(), y, biomePos.func_177952_p());
                }
            }
        }
        return null;
    }

    /**
     * Fallback search: any above-ground safe location that respects minSpawnDistance.
     */
    private static BlockPos searchAnyLocation(World world, List<PlayerSpawnEntry> existingSpawns) {
        int ringStep = 256;
        for (int ring = ringStep; ring <= ModConfig.biomeSearchRadius; ring += ringStep) {
            // Ring 256 gives 2 samples, raised to 4. Ring 1024 gives 8. Large rings end up about
            // 804 blocks apart (2π·128).
            int samples = Math.max(4, ring / 128);
            double startAngle = RAND.nextDouble() * 2 * Math.PI;

            for (int i = 0; i < samples; i++) {
                double angle = startAngle + (2 * Math.PI * i / samples);
                int x = (int) (ring * Math.cos(angle));
                int z = (int) (ring * Math.sin(angle));
                BlockPos pos = new BlockPos(x, 0, z);

                if (!isDistanceValid(pos, existingSpawns)) continue;

                int y = SafePositionUtil.findSafeY(world, x, z);
                if (y > 0) return new BlockPos(x, y, z);
            }
        }
        return null;
    }

    /**
     * Pick a random location between minSpawnDistance and proximityWarningRadius
     * from a randomly chosen existing player spawn.
     */
    public static BlockPos findRandomNearPlayer(World world, List<PlayerSpawnEntry> existingSpawns) {
        if (existingSpawns.isEmpty()) {
            return findAnySafeLocation(world);
        }

        int minDist = ModConfig.minSpawnDistance;
        // A warning radius that does not exceed the minimum is replaced by twice the minimum. For
        // example, min 500 and radius 300 give 1000. With min 0 every candidate is the anchor
        // itself.
        int maxDist = ModConfig.proximityWarningRadius > minDist ? ModConfig.proximityWarningRadius : minDist * 2;

        for (int attempt = 0; attempt < 50; attempt++) {
            PlayerSpawnEntry anchor = existingSpawns.get(RAND.nextInt(existingSpawns.size()));
            double angle = RAND.nextDouble() * 2 * Math.PI;
            // The distance is uniform along the radius, not over the area of the annulus.
            double distance = minDist + RAND.nextDouble() * (maxDist - minDist);

            int x = anchor.getSpawnX() + (int) (distance * Math.cos(angle));
            int z = anchor.getSpawnZ() + (int) (distance * Math.sin(angle));

            BlockPos candidate = new BlockPos(x, 0, z);
            // The candidate is checked against every spawn, not just the anchor.
            if (!isDistanceValid(candidate, existingSpawns)) continue;

            int y = SafePositionUtil.findSafeY(world, x, z);
            if (y > 0) return new BlockPos(x, y, z);
        }

        SpacedRespawn.LOGGER.warn("Random-near-player search exhausted, placing anywhere safe");
        return findAnySafeLocation(world);
    }

    /**
     * Pick a random safe spawn within 1000 blocks of the origin (no biome or player constraint),
     * falling back to the world spawn point.
     */
    private static BlockPos findAnySafeLocation(World world) {
        for (int attempt = 0; attempt < 50; attempt++) {
            // Coordinates fall in [-1000, 999].
            int x = RAND.nextInt(2000) - 1000;
            int z = RAND.nextInt(2000) - 1000;

            int y = SafePositionUtil.findSafeY(world, x, z);
            if (y > 0) return new BlockPos(x, y, z);
        }
        // The world spawn point is returned without a findSafeY check.
        return world.func_175694_M();
    }

    /**
     * Returns true if the candidate position is at least minSpawnDistance from every existing player spawn.
     */
    private static boolean isDistanceValid(BlockPos candidate, List<PlayerSpawnEntry> existingSpawns) {
        // Squared distances avoid sqrt. The cast to double stops int overflow, since 50000²
        // exceeds Integer.MAX_VALUE. An empty list always passes.
        double minDistSq = (double) ModConfig.minSpawnDistance * ModConfig.minSpawnDistance;
        for (PlayerSpawnEntry spawn : existingSpawns) {
            double dx = candidate.func_177958_n() - spawn.getSpawnX();
            double dz = candidate.func_177952_p() - spawn.getSpawnZ();
            if (dx * dx + dz * dz < minDistSq) return false;
        }
        return true;
    }

    /**
     * Returns the minimum distance from a block position to any player's spawn.
     */
    public static double getMinDistanceToAnyPlayer(BlockPos pos, List<PlayerSpawnEntry> allSpawns) {
        // An empty list yields Double.MAX_VALUE.
        double minDist = Double.MAX_VALUE;
        for (PlayerSpawnEntry entry : allSpawns) {
            double dx = pos.func_177958_n() - entry.getSpawnX();
            double dz = pos.func_177952_p() - entry.getSpawnZ();
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist < minDist) minDist = dist;
        }
        return minDist;
    }

    /**
     * Get a random safe respawn position within the given radius of a player's spawn.
     * Never applies biome constraints here; returns the given position unchanged
     * if no safe spot is found.
     */
    public static BlockPos getRandomRespawnPos(BlockPos playerSpawn, int radius, World world) {
        // No spacing check against other players is made here.
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = RAND.nextDouble() * 2 * Math.PI;
            // Taking sqrt spreads points evenly by area. Half land within about 0.707 × radius.
            // Without it, points would crowd the centre.
            double dist = Math.sqrt(RAND.nextDouble()) * radius; // uniform distribution in disc
            int x = playerSpawn.func_177958_n() + (int) (dist * Math.cos(angle));
            int z = playerSpawn.func_177952_p() + (int) (dist * Math.sin(angle));

            int y = SafePositionUtil.findSafeY(world, x, z);
            if (y > 0) return new BlockPos(x, y, z);
        }
        // If random positions keep failing, just use exact player spawn.
        int safeY = SafePositionUtil.findSafeY(world, playerSpawn.func_177958_n(), playerSpawn.func_177952_p());
        if (safeY > 0) return new BlockPos(playerSpawn.func_177958_n(), safeY, playerSpawn.func_177952_p());
        // The original Y is kept, so this position may not be standable.
        return playerSpawn;
    }
}
