// Stand-in for the host (a Minecraft 1.12.2 dedicated server with Forge): the overworld, the players,
// the command dispatcher and the console that drives them.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.server.management.PlayerProfileCache;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

public class MinecraftServer implements ICommandSender {
    private final Logger logger = LogManager.getLogger("Server");
    private final File dir;
    private final World world;
    private final PlayerList playerList = new PlayerList();
    private final PlayerProfileCache profileCache;
    /** Every player who logged in since the start, so that one who comes back is the same entity. */
    private final Map<UUID, EntityPlayerMP> known = new HashMap<>();
    private final Map<String, ICommand> commands = new HashMap<>();

    /** A server on dir/world with its config in dir/config. */
    public MinecraftServer(File dir) {
        this.dir = dir;
        this.world = new World(new File(dir, "world"));
        PlayerProfileCache saved = (PlayerProfileCache) MapStorage.read(new File(dir, "world/usercache.dat"));
        this.profileCache = saved != null ? saved : new PlayerProfileCache();
    }

    /** Loads the mods, then runs their start: preInit, serverStarting, serverStarted. */
    public void start() throws Exception {
        logger.info("Starting dedicated server");
        FMLCommonHandler.instance().loadMods(this, new File(dir, "config"));
        FMLCommonHandler.instance().fire(new FMLPreInitializationEvent());
        FMLCommonHandler.instance().fire(new FMLServerStartingEvent(this));
        FMLCommonHandler.instance().fire(new FMLServerStartedEvent());
        logger.info("Done");
    }

    public void registerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
    }

    /**
     * The dimension is ignored and the single world is returned for every id, whereas in Minecraft
     * -1 and 1 give the Nether and the End.
     */
    public World func_71218_a(int dimension) {
        return world;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public boolean func_71262_S() {
        return true;
    }

    public PlayerProfileCache func_152358_ax() {
        return profileCache;
    }

    public String[] func_71213_z() {
        return playerList.players.values().stream().map(EntityPlayer::func_70005_c_).toArray(String[]::new);
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        System.out.println("[Server] " + component);
    }

    /** Runs one line of the console (see the README). */
    public void console(String line) {
        String[] words = line.split(" ", 2);
        try {
            if (line.startsWith("/")) {
                runCommand(this, line);
            } else if (words[0].endsWith(":")) {
                runCommand(player(words[0].substring(0, words[0].length() - 1)), words[1]);
            } else if (words[0].equals("login")) {
                login(words[1]);
            } else if (words[0].equals("logout")) {
                // The player leaves without any logged-out event being posted, unlike Forge on a
                // real disconnect.
                playerList.players.remove(player(words[1]).func_110124_au());
                logger.info("{} left the game", words[1]);
            } else if (words[0].equals("op")) {
                playerList.ops.add(offlineUUID(words[1]));
                logger.info("Made {} a server operator", words[1]);
            } else if (words[0].equals("kill")) {
                kill(player(words[1]));
            } else if (words[0].equals("tab")) {
                String[] typed = words[1].split(" ", 2);
                System.out.println("Tab completion for " + typed[0] + ": " + String.join(", ", tabComplete(player(typed[0]), typed[1])));
            } else if (words[0].equals("stop")) {
                stop();
            } else {
                logger.warn("Unknown console line: {}", line);
            }
        } catch (RuntimeException e) {
            logger.error("Cannot run '" + line + "'", e);
        }
    }

    private EntityPlayerMP player(String name) {
        EntityPlayerMP player = playerList.func_152612_a(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private void login(String name) {
        GameProfile profile = new GameProfile(offlineUUID(name), name);
        profileCache.addEntry(profile);
        // Reuses the entity from an earlier login, so its messages list carries over, whereas
        // Minecraft builds a new player entity on each login.
        EntityPlayerMP player = known.computeIfAbsent(profile.getId(), id -> new EntityPlayerMP(this, profile));
        playerList.players.put(profile.getId(), player);
        logger.info("{} joined the game", name);
        FMLCommonHandler.instance().post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The player dies, is placed at its bed or else the world spawn, and respawns. */
    private void kill(EntityPlayerMP player) {
        logger.info("{} died", player.func_70005_c_());
        FMLCommonHandler.instance().post(new LivingDeathEvent(player));
        BlockPos bed = player.getBedLocation(0);
        BlockPos at = bed == null ? null : EntityPlayer.func_180467_a(world, bed, player.isSpawnForced(0));
        if (at == null) at = world.func_175694_M();
        player.func_70634_a(at.func_177958_n() + 0.5, at.func_177956_o(), at.func_177952_p() + 0.5);
        // The respawn event gets the same entity, moved in place, whereas Minecraft creates a new
        // player entity on respawn, and only once the client asks.
        FMLCommonHandler.instance().post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    /** Dispatches /name args to the command of that name; its failure goes to the sender in red. */
    private void runCommand(ICommandSender sender, String text) {
        String[] words = text.substring(text.startsWith("/") ? 1 : 0).split(" ");
        ICommand command = commands.get(words[0]);
        try {
            if (command == null) throw new CommandException("Unknown command: " + words[0]);
            if (!command.func_184882_a(this, sender)) throw new CommandException("You do not have permission to use this command");
            command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            ITextComponent error = new TextComponentTranslation(e.getMessage(), e.getErrorObjects());
            error.func_150256_b().func_150238_a(TextFormatting.RED);
            sender.func_145747_a(error);
        }
    }

    private List<String> tabComplete(ICommandSender sender, String text) {
        String[] words = text.substring(text.startsWith("/") ? 1 : 0).split(" ", -1);
        if (words.length == 1) return CommandBase.func_71530_a(words, commands.keySet().toArray(new String[0]));
        ICommand command = commands.get(words[0]);
        return command == null ? Collections.<String>emptyList()
                : command.func_184883_a(this, sender, Arrays.copyOfRange(words, 1, words.length), null);
    }

    /** Saves the world's data and the profile cache. */
    public void stop() {
        logger.info("Stopping the server, saving the world");
        world.save();
        MapStorage.write(new File(dir, "world/usercache.dat"), profileCache);
    }

    /** The console: a server in the working directory, driven by the lines of standard input. */
    public static void main(String[] args) throws Exception {
        // Log lines at INFO and above, tagged with the logger's name (the mod id for the mod's lines).
        ConfigurationBuilder<BuiltConfiguration> log = ConfigurationBuilderFactory.newConfigurationBuilder();
        log.add(log.newAppender("console", "Console")
                .add(log.newLayout("PatternLayout").addAttribute("pattern", "[%d{HH:mm:ss}] [%level] [%logger]: %msg%n")));
        log.add(log.newRootLogger(Level.INFO).add(log.newAppenderRef("console")));
        Configurator.initialize(log.build());
        MinecraftServer server = new MinecraftServer(new File("."));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.console(line);
        }
        server.stop();
    }
}
