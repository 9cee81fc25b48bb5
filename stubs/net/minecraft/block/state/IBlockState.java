// Stand-in for the host (Minecraft 1.12.2): the block at a position.
package net.minecraft.block.state;

import net.minecraft.block.material.Material;

public interface IBlockState {
    Material func_185904_a();
}
