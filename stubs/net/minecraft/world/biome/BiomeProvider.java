// Stand-in for the host (Minecraft 1.12.2): a plain deterministic biome map of large square regions.
package net.minecraft.world.biome;

import java.util.List;
import java.util.Random;

import net.minecraft.util.math.BlockPos;

public class BiomeProvider {
    public static final int REGION = 256;

    private final long seed;

    public BiomeProvider(long seed) {
        this.seed = seed;
    }

    public Biome getBiome(int x, int z) {
        long h = seed + Math.floorDiv(x, REGION) * 341873128712L + Math.floorDiv(z, REGION) * 132897987541L;
        h = (h ^ (h >>> 33)) * 0xff51afd7ed558ccdL;
        h ^= h >>> 33;
        List<Biome> biomes = Biome.field_185377_q.values();
        return biomes.get((int) Math.floorMod(h, (long) biomes.size()));
    }

    /** A random position, sampled every 16 blocks, in the square x±range, z±range whose biome is listed. */
    public BlockPos func_180630_a(int x, int z, int range, List<Biome> biomes, Random random) {
        BlockPos found = null;
        int count = 0;
        for (int i = x - range; i <= x + range; i += 16) {
            for (int j = z - range; j <= z + range; j += 16) {
                if (biomes.contains(getBiome(i, j)) && random.nextInt(++count) == 0) {
                    found = new BlockPos(i, 0, j);
                }
            }
        }
        return found;
    }
}
