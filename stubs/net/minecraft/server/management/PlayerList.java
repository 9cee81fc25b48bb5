// Stand-in for the host (Minecraft 1.12.2): the online players and the operators.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    /** Online players by UUID, in login order. */
    public final Map<UUID, EntityPlayerMP> players = new LinkedHashMap<>();
    public final Set<UUID> ops = new HashSet<>();

    public EntityPlayerMP func_177451_a(UUID uuid) {
        return players.get(uuid);
    }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP player : players.values()) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public boolean func_152596_g(GameProfile profile) {
        return ops.contains(profile.getId());
    }
}
