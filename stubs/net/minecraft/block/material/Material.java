// Stand-in for the host (Minecraft 1.12.2): the materials the stand-in world is made of.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material();
    public static final Material field_151577_b = new Material();
    public static final Material field_151595_p = new Material();
    public static final Material field_151586_h = new Material();
    public static final Material field_151587_i = new Material();
}
