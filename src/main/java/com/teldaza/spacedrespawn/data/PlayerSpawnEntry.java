/*
 * Per-player spawn record keyed by an immutable UUID, holding a spawn position, a biome preference
 * string and two flags, with a matching NBT round trip: writeToNBT stores each field under its own
 * key and readFromNBT rebuilds an entry from those same keys. A new entry starts uninitialized,
 * with joining disallowed, an empty biome preference and all coordinates at zero.
 */
package com.teldaza.spacedrespawn.data;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class PlayerSpawnEntry {
    private final UUID uuid;
    private int spawnX;
    private int spawnY;
    private int spawnZ;
    private String biomePref;
    private boolean initialized;
    private boolean allowJoin;

    public PlayerSpawnEntry(UUID uuid) {
        this.uuid = uuid;
        this.biomePref = "";
        this.initialized = false;
        this.allowJoin = false;
    }

    public UUID getUuid() {
        return uuid;
    }

    /**
     * Builds a fresh BlockPos from the stored ints on every call, so nothing done to the returned
     * position reaches the entry.
     */
    public BlockPos getSpawnPos() {
        return new BlockPos(spawnX, spawnY, spawnZ);
    }

    /**
     * Keeps only the three integer coordinates of pos, not the object itself.
     */
    public void setSpawnPos(BlockPos pos) {
        this.spawnX = pos.func_177958_n();
        this.spawnY = pos.func_177956_o();
        this.spawnZ = pos.func_177952_p();
    }

    public int getSpawnX() {
        return spawnX;
    }

    public int getSpawnZ() {
        return spawnZ;
    }

    public String getBiomePref() {
        return biomePref;
    }

    public void setBiomePref(String biomePref) {
        this.biomePref = biomePref;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isAllowJoin() {
        return allowJoin;
    }

    public void setAllowJoin(boolean allowJoin) {
        this.allowJoin = allowJoin;
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("uuid", uuid.toString());
        tag.func_74768_a("spawnX", spawnX);
        tag.func_74768_a("spawnY", spawnY);
        tag.func_74768_a("spawnZ", spawnZ);
        tag.func_74778_a("biomePref", biomePref);
        tag.func_74757_a("initialized", initialized);
        tag.func_74757_a("allowJoin", allowJoin);
        return tag;
    }

    /**
     * UUID.fromString throws IllegalArgumentException when the stored uuid string is malformed, so
     * a bad tag aborts the read instead of yielding an entry.
     */
    public static PlayerSpawnEntry readFromNBT(NBTTagCompound tag) {
        UUID uuid = UUID.fromString(tag.func_74779_i("uuid"));
        PlayerSpawnEntry entry = new PlayerSpawnEntry(uuid);
        entry.spawnX = tag.func_74762_e("spawnX");
        entry.spawnY = tag.func_74762_e("spawnY");
        entry.spawnZ = tag.func_74762_e("spawnZ");
        entry.biomePref = tag.func_74779_i("biomePref");
        entry.initialized = tag.func_74767_n("initialized");
        entry.allowJoin = tag.func_74767_n("allowJoin");
        return entry;
    }
}
