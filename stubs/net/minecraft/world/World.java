// Stand-in for the host (Minecraft 1.12.2): the overworld, made by a plain deterministic generator.
package net.minecraft.world;

import java.io.File;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.storage.MapStorage;

public class World {
    private static final int SEA_LEVEL = 63;

    private final File dir;
    private final BiomeProvider biomes = new BiomeProvider(20261217L);
    private final MapStorage storage;
    private final GameRules rules;
    private final BlockPos spawn;

    public World(File dir) {
        this.dir = dir;
        this.storage = new MapStorage(new File(dir, "data"));
        GameRules saved = (GameRules) MapStorage.read(new File(dir, "level.dat"));
        this.rules = saved != null ? saved : new GameRules();
        // The world spawn is the first land region east of the origin.
        int x = 0;
        while (biomes.getBiome(x, 0).top == Material.field_151586_h) x += BiomeProvider.REGION;
        this.spawn = new BlockPos(x, height(x, 0), 0);
    }

    /** The y of a column's lowest air block: water up to sea level in the ocean, land a few blocks above it. */
    private int height(int x, int z) {
        return biomes.getBiome(x, z).top == Material.field_151586_h
                ? SEA_LEVEL : SEA_LEVEL + 2 + Math.floorMod((x >> 6) + (z >> 6), 3);
    }

    public BlockPos func_175672_r(BlockPos pos) {
        return new BlockPos(pos.func_177958_n(), height(pos.func_177958_n(), pos.func_177952_p()), pos.func_177952_p());
    }

    public IBlockState func_180495_p(BlockPos pos) {
        Material top = func_180494_b(pos).top;
        int y = pos.func_177956_o();
        Material material = y >= height(pos.func_177958_n(), pos.func_177952_p()) ? Material.field_151579_a
                : top != Material.field_151586_h ? top
                : y >= SEA_LEVEL - 12 ? Material.field_151586_h : Material.field_151595_p;
        return () -> material;
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_185904_a() == Material.field_151579_a;
    }

    public Biome func_180494_b(BlockPos pos) {
        return biomes.getBiome(pos.func_177958_n(), pos.func_177952_p());
    }

    public BiomeProvider func_72959_q() {
        return biomes;
    }

    public BlockPos func_175694_M() {
        return spawn;
    }

    public GameRules func_82736_K() {
        return rules;
    }

    public MapStorage func_175693_T() {
        return storage;
    }

    /** Writes the game rules and every changed saved data to the world folder. */
    public void save() {
        storage.save();
        MapStorage.write(new File(dir, "level.dat"), rules);
    }
}
