// Stand-in for the host (Minecraft 1.12.2): a world's game rules, values held as strings.
package net.minecraft.world;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GameRules implements Serializable {
    private final Map<String, String> rules = new HashMap<>();

    public GameRules() {
        rules.put("keepInventory", "false");
    }

    public boolean func_82766_b(String name) {
        return "true".equals(rules.get(name));
    }

    public void func_82764_b(String name, String value) {
        rules.put(name, value);
    }
}
