// Stand-in for the host (Minecraft 1.12.2): the biomes of the stand-in world.
package net.minecraft.world.biome;

import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Biome {
    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<>();

    static {
        // Registers only these sixteen biomes; Minecraft's registry also holds the rest, such as
        // river, deep_ocean and hell.
        for (String name : new String[] {"plains", "forest", "birch_forest", "roofed_forest", "taiga",
                "redwood_taiga", "savanna", "desert", "jungle", "swampland", "ice_flats", "mesa",
                "mutated_plains", "mutated_forest", "extreme_hills", "ocean"}) {
            Material top = name.equals("ocean") ? Material.field_151586_h
                    : name.equals("desert") || name.equals("mesa") ? Material.field_151595_p : Material.field_151577_b;
            field_185377_q.register(new ResourceLocation(name), new Biome(new ResourceLocation(name), top));
        }
    }

    private final ResourceLocation registryName;
    /** The surface: grass or sand on land, water in the ocean. */
    public final Material top;

    private Biome(ResourceLocation registryName, Material top) {
        this.registryName = registryName;
        this.top = top;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
