// Stand-in for the host (Minecraft 1.12.2): a tag of saved data.
package net.minecraft.nbt;

import java.io.Serializable;

public abstract class NBTBase implements Serializable {
    /** The tag type: 9 for a list, 10 for a compound. */
    public abstract byte getId();
}
