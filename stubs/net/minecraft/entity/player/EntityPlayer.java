// Stand-in for the host (Minecraft 1.12.2 with Forge): a player, its position and its spawn point.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityPlayer extends Entity {
    public double posX;
    public double posY;
    public double posZ;
    private final GameProfile profile;
    private BlockPos spawnChunk;
    private boolean spawnForced;

    protected EntityPlayer(GameProfile profile) {
        super(profile.getId());
        this.profile = profile;
    }

    public GameProfile func_146103_bH() {
        return profile;
    }

    public String func_70005_c_() {
        return profile.getName();
    }

    public void func_70634_a(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
        System.out.println(func_70005_c_() + " teleported to " + x + ", " + y + ", " + z);
    }

    public BlockPos getBedLocation(int dimension) {
        return dimension == 0 ? spawnChunk : null;
    }

    public boolean isSpawnForced(int dimension) {
        return dimension == 0 && spawnForced;
    }

    public void setSpawnChunk(BlockPos pos, boolean forced, int dimension) {
        if (dimension != 0) return;
        spawnChunk = pos;
        spawnForced = forced;
    }

    /** No beds exist in the stand-in world: a forced spawn point with room to stand is kept, else null. */
    public static BlockPos func_180467_a(World world, BlockPos bed, boolean forced) {
        BlockPos above = new BlockPos(bed.func_177958_n(), bed.func_177956_o() + 1, bed.func_177952_p());
        return forced && world.func_175623_d(bed) && world.func_175623_d(above) ? bed : null;
    }
}
