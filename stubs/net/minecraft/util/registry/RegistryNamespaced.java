// Stand-in for the host (Minecraft 1.12.2): a registry of objects by name, in registration order.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistryNamespaced<K, V> {
    private final Map<K, V> objects = new HashMap<>();
    private final List<V> ordered = new ArrayList<>();

    public V func_82594_a(K key) {
        return objects.get(key);
    }

    public void register(K key, V value) {
        objects.put(key, value);
        ordered.add(value);
    }

    public List<V> values() {
        return Collections.unmodifiableList(ordered);
    }
}
