package com.teldaza.spacedrespawn.util;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Shared safe-spawn column finder.
 */
public class SafePositionUtil {

    /**
     * Returns the Y position to stand on above the surface block of the given column,
     * or -1 if the surface is water or lava or there is no two-block air gap above it.
     */
    public static int findSafeY(World world, int x, int z) {
        // The ground block is taken one below the returned position, so the standing cell (y + 1)
        // is that position again.
        BlockPos topBlock = world.func_175672_r(new BlockPos(x, 0, z));
        int y = topBlock.func_177956_o() - 1;
        // A ground level of 0 or below counts as no surface.
        if (y <= 0) return -1;

        BlockPos ground = new BlockPos(x, y, z);
        Material groundMat = world.func_180495_p(ground).func_185904_a();
        if (groundMat == Material.field_151586_h || groundMat == Material.field_151587_i) return -1;

        int standY = y + 1;
        if (!world.func_175623_d(new BlockPos(x, standY, z))) return -1;
        if (!world.func_175623_d(new BlockPos(x, standY + 1, z))) return -1;

        return standY;
    }

    /**
     * Returns true if the given X/Z has a safe surface spawn position.
     */
    public static boolean isSafeSpawn(World world, int x, int z) {
        // findSafeY yields -1 or a standing Y of at least 2, so any positive value means a spot
        // was found.
        return findSafeY(world, x, z) > 0;
    }
}
