// Stand-in for the host (Minecraft 1.12.2): the profile of every player who has logged in.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerProfileCache implements Serializable {
    private final Map<UUID, GameProfile> profiles = new HashMap<>();

    public void addEntry(GameProfile profile) {
        profiles.put(profile.getId(), profile);
    }

    public GameProfile func_152652_a(UUID uuid) {
        return profiles.get(uuid);
    }
}
