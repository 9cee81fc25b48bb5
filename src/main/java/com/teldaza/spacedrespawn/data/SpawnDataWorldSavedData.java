/*
 * World-stored table of PlayerSpawnEntry records keyed by player UUID. get() fetches the instance
 * from the world's MapStorage under DATA_NAME, creating and storing one the first time; callers
 * then look up, create or replace entries. putEntry calls func_76185_a on every call,
 * getOrCreateEntry only when it creates an entry. The two overridden methods convert the map to
 * and from an NBT list named "players".
 */
package com.teldaza.spacedrespawn.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class SpawnDataWorldSavedData extends WorldSavedData {
    private static final String DATA_NAME = "spacedrespawn_spawns";

    private final Map<UUID, PlayerSpawnEntry> entries = new HashMap<>();

    /**
     * The no-argument form supplies DATA_NAME; get() uses it when storage returns null.
     */
    public SpawnDataWorldSavedData() {
        super(DATA_NAME);
    }

    public SpawnDataWorldSavedData(String name) {
        super(name);
    }

    public static SpawnDataWorldSavedData get(World world) {
        MapStorage storage = world.func_175693_T();
        SpawnDataWorldSavedData data = (SpawnDataWorldSavedData) storage.func_75742_a(
                SpawnDataWorldSavedData.class, DATA_NAME);
        if (data == null) {
            data = new SpawnDataWorldSavedData();
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    public PlayerSpawnEntry getEntry(UUID uuid) {
        return entries.get(uuid);
    }

    public PlayerSpawnEntry getOrCreateEntry(UUID uuid) {
        return entries.computeIfAbsent(uuid, id -> {
            this.func_76185_a();
            return new PlayerSpawnEntry(id);
        });
    }

    public void putEntry(PlayerSpawnEntry entry) {
        entries.put(entry.getUuid(), entry);
        this.func_76185_a();
    }

    /**
     * Returns the map's live values view, so later additions show through it and iteration order
     * follows the HashMap.
     */
    public Collection<PlayerSpawnEntry> getAllEntries() {
        return entries.values();
    }

    /**
     * Unlike getAllEntries, returns a new list holding only entries whose initialized flag is set.
     */
    public List<PlayerSpawnEntry> getInitializedEntries() {
        List<PlayerSpawnEntry> result = new ArrayList<>();
        for (PlayerSpawnEntry entry : entries.values()) {
            if (entry.isInitialized()) {
                result.add(entry);
            }
        }
        return result;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Clearing first means the loaded map holds only what the tag lists; if two elements share
        // a UUID, the later one replaces the earlier.
        entries.clear();
        NBTTagList list = nbt.func_150295_c("players", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            PlayerSpawnEntry entry = PlayerSpawnEntry.readFromNBT(list.func_150305_b(i));
            entries.put(entry.getUuid(), entry);
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (PlayerSpawnEntry entry : entries.values()) {
            list.func_74742_a(entry.writeToNBT());
        }
        nbt.func_74782_a("players", list);
        return nbt;
    }
}
