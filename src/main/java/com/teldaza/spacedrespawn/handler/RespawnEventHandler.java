/*
 * Tracks player deaths and, on the matching respawn, picks a random point near the player's spawn
 * and passes it to func_70634_a. onPlayerDeath marks the UUID in a concurrent set; onPlayerRespawn
 * consumes that mark and acts only when the mark was present, the dimension check passes and the
 * stored entry is initialized. The point lies within ModConfig.respawnRadius of a valid bed or,
 * failing that, of the stored spawn.
 */
package com.teldaza.spacedrespawn.handler;

import com.teldaza.spacedrespawn.config.ModConfig;
import com.teldaza.spacedrespawn.data.PlayerSpawnEntry;
import com.teldaza.spacedrespawn.data.SpawnDataWorldSavedData;
import com.teldaza.spacedrespawn.util.SpawnFinder;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

@Mod.EventBusSubscriber(modid = "spacedrespawn")
public class RespawnEventHandler {

    private static final Set<UUID> DEAD_PLAYERS = Collections.newSetFromMap(new ConcurrentHashMap<>());

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof EntityPlayerMP)) return;
        DEAD_PLAYERS.add(event.getEntity().func_110124_au());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        // The mark is removed before the dimension and entry checks, so a respawn that fails them
        // still clears it.
        if (!DEAD_PLAYERS.remove(player.func_110124_au())) return; // not a death respawn
        if (player.field_71093_bK != 0) return; // only overworld

        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(
                player.func_184102_h().func_71218_a(0));
        PlayerSpawnEntry entry = data.getEntry(player.func_110124_au());
        if (entry == null || !entry.isInitialized()) return;

        BlockPos effectiveSpawn = getEffectiveSpawn(player, entry);
        BlockPos randomPos = SpawnFinder.getRandomRespawnPos(
                effectiveSpawn,
                ModConfig.respawnRadius,
                player.func_184102_h().func_71218_a(0));

        // Adds 0.5 to X and Z to target the block's centre; for randomPos (10, 64, -3) the call
        // receives (10.5, 64.0, -2.5).
        player.func_70634_a(
                randomPos.func_177958_n() + 0.5,
                randomPos.func_177956_o(),
                randomPos.func_177952_p() + 0.5);
    }

    /**
     * Returns the bed position only if func_180467_a accepts it for the world from
     * func_71218_a(0), using the flag from isSpawnForced(0); a missing or rejected bed falls back
     * to the stored spawn.
     */
    private static BlockPos getEffectiveSpawn(EntityPlayerMP player, PlayerSpawnEntry entry) {
        // Bed takes priority over stored spawnpoint
        BlockPos bedSpawn = player.getBedLocation(0);
        if (bedSpawn != null) {
            BlockPos validBed = EntityPlayerMP.func_180467_a(
                    player.func_184102_h().func_71218_a(0), bedSpawn, player.isSpawnForced(0));
            if (validBed != null) return validBed;
        }
        return entry.getSpawnPos();
    }
}
