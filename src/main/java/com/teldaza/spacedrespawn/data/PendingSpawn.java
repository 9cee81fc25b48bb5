/*
 * Immutable holder for a chosen spawn position together with its biome name, the distance to the
 * nearest player and, for a join, the joined player's name; every field is final and set once by
 * the constructor.
 */
package com.teldaza.spacedrespawn.data;

import net.minecraft.util.math.BlockPos;

public class PendingSpawn {
    private final BlockPos position;
    private final String biomeName;
    private final double nearestPlayerDist;
    private final String joinedPlayerName; // null if not a join operation

    public PendingSpawn(BlockPos position, String biomeName, double nearestPlayerDist, String joinedPlayerName) {
        this.position = position;
        this.biomeName = biomeName;
        this.nearestPlayerDist = nearestPlayerDist;
        this.joinedPlayerName = joinedPlayerName;
    }

    public BlockPos getPosition() {
        return position;
    }

    public String getBiomeName() {
        return biomeName;
    }

    public double getNearestPlayerDist() {
        return nearestPlayerDist;
    }

    public String getJoinedPlayerName() {
        return joinedPlayerName;
    }

    /**
     * A null joinedPlayerName makes this a non-join spawn, whatever the other fields hold.
     */
    public boolean isJoin() {
        return joinedPlayerName != null;
    }
}
