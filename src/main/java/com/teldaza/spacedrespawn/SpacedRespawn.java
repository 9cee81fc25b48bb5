package com.teldaza.spacedrespawn;

import com.teldaza.spacedrespawn.command.SpacedRespawnCommand;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameRules;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Spaced Respawn - lets each player pick a personal spawn point that is placed
 * with regard to the spawn points other players already have.
 *
 * Players pick their spawn biome via /spacedrespawn setbiome <biome>, preview the
 * found spot and confirm it.
 *
 * The mod is accepted by any client version (acceptableRemoteVersions = "*").
 */
@Mod(
    modid = SpacedRespawn.MODID,
    name = "Spaced Respawn",
    version = "1.0.0",
    acceptableRemoteVersions = "*",
    acceptedMinecraftVersions = "[1.12.2]"
)
public class SpacedRespawn {

    /**
     * Also used as the logger name, so log lines from this mod are tagged with the mod id.
     */
    public static final String MODID = "spacedrespawn";

    public static final Logger LOGGER = LogManager.getLogger(MODID);

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER.info("Spaced Respawn initializing");
    }

    /**
     * Register the /spacedrespawn command.
     */
    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new SpacedRespawnCommand());
    }

    /**
     * Server started - enable the keepInventory gamerule on the overworld (dim 0)
     * if it is not already on.
     */
    @Mod.EventHandler
    public void onServerStarted(FMLServerStartedEvent event) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // Dimension 0 is the overworld. The rule is read from and written to that world's game
        // rules.
        GameRules rules = server.func_71218_a(0).func_82736_K();

        // Only writes and logs when the rule is off, so a server that already has it on logs
        // nothing. Game rule values are set as strings, hence "true".
        if (!rules.func_82766_b("keepInventory")) {
            rules.func_82764_b("keepInventory", "true");
            LOGGER.info("Enabled keepInventory gamerule");
        }
    }
}
