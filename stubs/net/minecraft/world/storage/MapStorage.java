// Stand-in for the host (Minecraft 1.12.2): the saved data of a world, one file each in its data folder.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Stores each data as a Java-serialized object; Minecraft writes gzipped NBT instead, with the
 * data under a "data" tag.
 */
public class MapStorage {
    private final File dir;
    private final Map<String, WorldSavedData> loaded = new HashMap<>();

    public MapStorage(File dir) {
        this.dir = dir;
    }

    /** The data held under name, else the one saved under it, else null. */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        WorldSavedData data = loaded.get(name);
        NBTTagCompound saved = data == null ? (NBTTagCompound) read(new File(dir, name + ".dat")) : null;
        if (saved != null) {
            try {
                data = clazz.getConstructor(String.class).newInstance(name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            data.func_76184_a(saved);
            loaded.put(name, data);
        }
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) {
        loaded.put(name, data);
    }

    public void save() {
        for (Map.Entry<String, WorldSavedData> entry : loaded.entrySet()) {
            if (entry.getValue().dirty) {
                write(new File(dir, entry.getKey() + ".dat"), entry.getValue().func_189551_b(new NBTTagCompound()));
                entry.getValue().dirty = false;
            }
        }
    }

    /** The object serialized in file, or null when there is no such file. */
    public static Object read(File file) {
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Minecraft prints a failed read or write and carries on; this stub throws, both here
            // and in write.
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    public static void write(File file, Object object) {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
