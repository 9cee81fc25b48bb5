// Stand-in for the host (Minecraft 1.12.2): a thing in a world.
package net.minecraft.entity;

import java.util.UUID;

public abstract class Entity {
    /** The dimension the entity is in; 0 is the overworld. */
    public int field_71093_bK;
    private final UUID uuid;

    protected Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID func_110124_au() {
        return uuid;
    }
}
