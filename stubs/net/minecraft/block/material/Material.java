// Stand-in for the host (Minecraft 1.12.2): the materials the stand-in world is made of.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material("air");
    public static final Material field_151577_b = new Material("grass");
    public static final Material field_151595_p = new Material("sand");
    public static final Material field_151586_h = new Material("water");
    public static final Material field_151587_i = new Material("lava");

    private final String name;

    private Material(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
