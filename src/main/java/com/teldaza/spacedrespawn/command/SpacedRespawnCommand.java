/*
 * Implements the /spacedrespawn chat command. The execute method routes on the first argument to
 * one handler per subcommand, and every handler first requires a player sender. Most handlers load
 * that player's PlayerSpawnEntry from SpawnDataWorldSavedData on the overworld. Setbiome, join and
 * random each compute a candidate position, store it as a PendingSpawn in a static map keyed by
 * UUID, and show it through showConfirmation, whose clickable buttons run confirm or cancel.
 * Confirm is the only handler that marks an entry initialized, and it reads the position from that
 * map, so one of the three preview commands must run first.
 */
package com.teldaza.spacedrespawn.command;

import com.teldaza.spacedrespawn.SpacedRespawn;
import com.teldaza.spacedrespawn.config.ModConfig;
import com.teldaza.spacedrespawn.data.PendingSpawn;
import com.teldaza.spacedrespawn.data.PlayerSpawnEntry;
import com.teldaza.spacedrespawn.data.SpawnDataWorldSavedData;
import com.teldaza.spacedrespawn.handler.JoinEventHandler;
import com.teldaza.spacedrespawn.util.SpawnFinder;
import com.mojang.authlib.GameProfile;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

/**
 * Server-side command for setting per-player spawn positions.
 *
 * Chat messages to players use TextComponentTranslation, which pulls from the
 * lang files at runtime.
 *
 * Flow:
 * 1. setbiome picks biome -> scans for spot -> shows confirmation
 * 2. confirm -> bind spawn to previewed pos
 * 3. cancel -> clear pending
 * 4. join -> preview a target player's existing spawn -> confirm to bind to it
 * 5. random -> roll a random spot near existing players -> confirm to bind
 */
public class SpacedRespawnCommand extends CommandBase {

    /** Pending spawn previews per player. Cleared on confirm or cancel. */
    private static final Map<UUID, PendingSpawn> PENDING = new ConcurrentHashMap<>();

    /**
     * Clear a player's pending spawn preview.
     */
    public static void clearPending(UUID uuid) {
        // Removing an absent key does nothing, so this may be called whether or not a preview
        // exists. ConcurrentHashMap rejects null keys, so a null uuid throws instead of being
        // ignored.
        PENDING.remove(uuid);
    }

    @Override
    public String func_71517_b() {
        return "spacedrespawn";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // The subcommands listed here match the switch in the execute method, while sendUsage
        // sends a lang key instead of this literal string.
        return "/spacedrespawn <setbiome|random|join|confirm|cancel|allowjoin|info|reset>";
    }

    @Override
    public int func_82362_a() {
        // Everyone may use the command; reset checks for operator rights itself.
        return 0;
    }

    /** Every sender may use the command. */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return true;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // A bare /spacedrespawn gets the usage text as a normal message rather than a
        // CommandException.
        if (args.length == 0) {
            sendUsage(sender);
            return;
        }

        // Lowercasing makes the subcommand word case-insensitive, so SETBIOME and setbiome reach
        // the same handler; any unmatched word falls through to the usage text.
        switch (args[0].toLowerCase()) {
            case "setbiome":
                handleSetBiome(server, sender, args);
                break;
            case "join":
                handleJoin(server, sender, args);
                break;
            case "random":
                handleRandom(server, sender);
                break;
            case "confirm":
                handleConfirm(server, sender);
                break;
            case "cancel":
                handleCancel(sender);
                break;
            case "allowjoin":
                handleAllowJoin(server, sender);
                break;
            case "info":
                handleInfo(server, sender);
                break;
            case "reset":
                handleReset(server, sender, args);
                break;
            default:
                sendUsage(sender);
        }
    }

    // =================================================================
    //  SETBIOME
    // =================================================================

    private void handleSetBiome(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Every handler starts this way, so console and other non-player senders get an error
        // before any data is read.
        EntityPlayerMP player = requirePlayer(sender);

        if (args.length < 2) {
            throw new CommandException("Usage: /spacedrespawn setbiome <biome_name>");
        }

        // The name is lowercased before the exact equals check below, so an entry in BIOME_ENTRIES
        // can only ever match if it is itself written in lower case.
        String biomeName = args[1].toLowerCase();

        // Make sure it's a valid biome option
        boolean validBiome = false;
        for (String entry : JoinEventHandler.BIOME_ENTRIES) {
            if (entry.equals(biomeName)) {
                validBiome = true;
                break;
            }
        }
        // An unlisted name gets a red error plus the biome selection message again, and returns
        // without touching the pending map, so any earlier preview stays confirmable.
        if (!validBiome) {
            ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.unknown_biome", biomeName);
            msg.func_150256_b().func_150238_a(TextFormatting.RED);
            player.func_145747_a(msg);
            JoinEventHandler.sendBiomeSelectionMessage(player);
            return;
        }

        World overworld = server.func_71218_a(0);
        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(overworld);
        PlayerSpawnEntry entry = data.getOrCreateEntry(player.func_110124_au());

        // Once a spawn is confirmed, setbiome, join, random and confirm all stop here with the
        // already_set notice; only reset clears this flag.
        if (entry.isInitialized()) {
            ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.already_set");
            msg.func_150256_b().func_150238_a(TextFormatting.YELLOW);
            player.func_145747_a(msg);
            return;
        }

        // Look up the actual biome object
        Biome biome = Biome.field_185377_q.func_82594_a(new ResourceLocation(biomeName));
        // A name that passes the list check can still be missing from the registry. A bare name
        // such as desert resolves in the default minecraft namespace, so list entries must be
        // usable that way.
        if (biome == null) {
            throw new CommandException("Could not find biome in registry: " + biomeName);
        }

        // Tell the player we're scanning
        ITextComponent searching = new TextComponentTranslation("spacedrespawn.msg.searching", getDisplayName(biomeName));
        searching.func_150256_b().func_150238_a(TextFormatting.YELLOW);
        player.func_145747_a(searching);

        // Scan for a spot with regard to all existing players
        List<PlayerSpawnEntry> existingSpawns = data.getInitializedEntries();
        // Only initialized entries are passed in, so players who have not confirmed yet do not
        // affect where the new spot is placed.
        BlockPos spawnPos = SpawnFinder.findSpawnForPlayer(overworld, biome, existingSpawns);

        // Figure out how far the nearest player is (for the UI)
        double nearestDist = existingSpawns.isEmpty() ? -1.0 : SpawnFinder.getMinDistanceToAnyPlayer(spawnPos, existingSpawns);

        // Stash the preview and wait for confirm
        PendingSpawn pending = new PendingSpawn(spawnPos, biomeName, nearestDist, null);
        // put replaces any earlier preview, so only the most recent setbiome, join or random
        // result can be confirmed. The -1.0 distance stored above is the marker that
        // showConfirmation reads as there being no other players yet.
        PENDING.put(player.func_110124_au(), pending);

        showConfirmation(player, pending);
    }

    // =================================================================
    //  JOIN
    // =================================================================

    private void handleJoin(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayerMP player = requirePlayer(sender);

        if (args.length < 2) {
            throw new CommandException("Usage: /spacedrespawn join <player_name>");
        }

        World overworld = server.func_71218_a(0);
        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(overworld);
        PlayerSpawnEntry myEntry = data.getOrCreateEntry(player.func_110124_au());

        if (myEntry.isInitialized()) {
            ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.already_set");
            msg.func_150256_b().func_150238_a(TextFormatting.YELLOW);
            player.func_145747_a(msg);
            return;
        }

        String targetName = args[1];
        // The target may be offline; findPlayerEntry falls back to matching saved entries by
        // cached profile name.
        PlayerSpawnEntry targetEntry = findPlayerEntry(server, data, targetName);

        // A missing entry and an unconfirmed one give the same error, so players who merely
        // toggled allowjoin before choosing a spawn cannot be joined.
        if (targetEntry == null || !targetEntry.isInitialized()) {
            throw new CommandException("Player " + targetName + " has not set a spawnpoint yet");
        }

        // Joining needs the target's opt-in, set through the allowjoin toggle.
        if (!targetEntry.isAllowJoin()) {
            throw new CommandException(targetName + " has not enabled joining. They can use /spacedrespawn allowjoin");
        }

        // No search runs for a join: the preview is the target's exact stored position and biome
        // preference, so both players end up bound to the same block.
        BlockPos spawnPos = targetEntry.getSpawnPos();
        String biomePref = targetEntry.getBiomePref();

        // Store as a pending join preview
        List<PlayerSpawnEntry> existingSpawns = data.getInitializedEntries();
        double nearestDist = existingSpawns.isEmpty() ? -1.0 : SpawnFinder.getMinDistanceToAnyPlayer(spawnPos, existingSpawns);

        // The fourth argument carries the target's name as typed; setbiome and random pass null
        // there, and confirm and showConfirmation show the extra join lines only through isJoin.
        PendingSpawn pending = new PendingSpawn(spawnPos, biomePref, nearestDist, targetName);
        PENDING.put(player.func_110124_au(), pending);

        showConfirmation(player, pending);
    }

    // =================================================================
    //  RANDOM
    // =================================================================

    private void handleRandom(MinecraftServer server, ICommandSender sender) throws CommandException {
        EntityPlayerMP player = requirePlayer(sender);

        World overworld = server.func_71218_a(0);
        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(overworld);
        PlayerSpawnEntry entry = data.getOrCreateEntry(player.func_110124_au());

        if (entry.isInitialized()) {
            ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.already_set");
            msg.func_150256_b().func_150238_a(TextFormatting.YELLOW);
            player.func_145747_a(msg);
            return;
        }

        ITextComponent searching = new TextComponentTranslation("spacedrespawn.msg.rolling");
        searching.func_150256_b().func_150238_a(TextFormatting.YELLOW);
        player.func_145747_a(searching);

        List<PlayerSpawnEntry> existingSpawns = data.getInitializedEntries();
        // Unlike setbiome, no biome is requested; the biome is read from the world at the chosen
        // spot afterwards.
        BlockPos spawnPos = SpawnFinder.findRandomNearPlayer(overworld, existingSpawns);

        // Figure out the actual biome at this spot
        Biome actualBiome = overworld.func_180494_b(spawnPos);
        // Only the registry path is kept, so a biome registered as minecraft:forest becomes
        // forest, which later forms the lang key spacedrespawn.biome.forest. A biome without a
        // registry name is stored as unknown.
        String biomeName = actualBiome.getRegistryName() != null ? actualBiome.getRegistryName().func_110623_a() : "unknown";

        double nearestDist = existingSpawns.isEmpty() ? -1.0 : SpawnFinder.getMinDistanceToAnyPlayer(spawnPos, existingSpawns);

        PendingSpawn pending = new PendingSpawn(spawnPos, biomeName, nearestDist, null);
        PENDING.put(player.func_110124_au(), pending);

        showConfirmation(player, pending);
    }

    // =================================================================
    //  CONFIRM
    // =================================================================

    private void handleConfirm(MinecraftServer server, ICommandSender sender) throws CommandException {
        EntityPlayerMP player = requirePlayer(sender);

        // The preview is removed before the checks below, so it is used up even if the entry turns
        // out to be already set, and a second confirm then reports nothing to confirm.
        PendingSpawn pending = PENDING.remove(player.func_110124_au());
        if (pending == null) {
            throw new CommandException("Nothing to confirm. Use /spacedrespawn setbiome or /spacedrespawn join first.");
        }

        World overworld = server.func_71218_a(0);
        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(overworld);
        PlayerSpawnEntry entry = data.getOrCreateEntry(player.func_110124_au());

        // This repeats the check from the preview step because an entry may have been initialized
        // after the preview was stored.
        if (entry.isInitialized()) {
            ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.already_set");
            msg.func_150256_b().func_150238_a(TextFormatting.YELLOW);
            player.func_145747_a(msg);
            return;
        }

        // The stored position is used as is; nothing re-checks the terrain or other players
        // between preview and confirm.
        BlockPos spawnPos = pending.getPosition();

        // Lock it in
        entry.setSpawnPos(spawnPos);
        // All fields are set on the entry before putEntry hands it back to the saved data, with
        // initialized set last before the store.
        entry.setBiomePref(pending.getBiomeName());
        entry.setInitialized(true);
        data.putEntry(entry);

        // Bind the player's forced respawn point in the overworld
        player.setSpawnChunk(spawnPos, true, 0);

        // Switch to survival on dedicated servers, then teleport
        if (server.func_71262_S()) {
            // The game mode switch happens only on a dedicated server; reset applies spectator
            // under the same check, so the two stay paired.
            player.func_71033_a(GameType.SURVIVAL);
        }
        // Adding 0.5 to x and z puts the player in the middle of the block: block (100, 64, -20)
        // gives (100.5, 64, -19.5). The y value is used unchanged.
        player.func_70634_a(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o(), spawnPos.func_177952_p() + 0.5);

        ITextComponent success = new TextComponentTranslation("spacedrespawn.msg.confirmed",
            spawnPos.func_177958_n(), spawnPos.func_177956_o(), spawnPos.func_177952_p());
        success.func_150256_b().func_150238_a(TextFormatting.GREEN);
        player.func_145747_a(success);

        // For joins, a second purple line names the player whose spawn was taken, using the name
        // as typed in the join command.
        if (pending.isJoin()) {
            ITextComponent joinMsg = new TextComponentTranslation("spacedrespawn.msg.joined", pending.getJoinedPlayerName());
            joinMsg.func_150256_b().func_150238_a(TextFormatting.LIGHT_PURPLE);
            player.func_145747_a(joinMsg);
        }

        SpacedRespawn.LOGGER.info("Set spawnpoint for {} at {} in biome {}",
            player.func_70005_c_(), spawnPos, pending.getBiomeName());
    }

    // =================================================================
    //  CANCEL
    // =================================================================

    private void handleCancel(ICommandSender sender) throws CommandException {
        EntityPlayerMP player = requirePlayer(sender);
        // Cancel needs an existing preview; without one it throws instead of reporting success.
        PendingSpawn removed = PENDING.remove(player.func_110124_au());

        if (removed == null) {
            throw new CommandException("Nothing to cancel.");
        }

        ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.cancelled");
        msg.func_150256_b().func_150238_a(TextFormatting.YELLOW);
        player.func_145747_a(msg);
        // The biome selection message is sent again so the player can start a new choice straight
        // away.
        JoinEventHandler.sendBiomeSelectionMessage(player);
    }

    // =================================================================
    //  ALLOWJOIN
    // =================================================================

    private void handleAllowJoin(MinecraftServer server, ICommandSender sender) throws CommandException {
        EntityPlayerMP player = requirePlayer(sender);
        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(server.func_71218_a(0));
        // getOrCreateEntry lets players switch the flag before they have a spawn, so a player can
        // allow joining before confirming.
        PlayerSpawnEntry entry = data.getOrCreateEntry(player.func_110124_au());

        // The command is a pure toggle: false becomes true with the green join_enabled message,
        // and running it again flips it back with the yellow join_disabled message.
        boolean newValue = !entry.isAllowJoin();
        entry.setAllowJoin(newValue);
        data.putEntry(entry);

        ITextComponent msg;
        if (newValue) {
            msg = new TextComponentTranslation("spacedrespawn.msg.join_enabled");
            msg.func_150256_b().func_150238_a(TextFormatting.GREEN);
        } else {
            msg = new TextComponentTranslation("spacedrespawn.msg.join_disabled");
            msg.func_150256_b().func_150238_a(TextFormatting.YELLOW);
        }
        player.func_145747_a(msg);
    }

    // =================================================================
    //  INFO
    // =================================================================

    private void handleInfo(MinecraftServer server, ICommandSender sender) throws CommandException {
        EntityPlayerMP player = requirePlayer(sender);
        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(server.func_71218_a(0));
        // Unlike the other handlers this uses getEntry, which can return null, so info on a fresh
        // player reports no spawn instead of creating an entry.
        PlayerSpawnEntry entry = data.getEntry(player.func_110124_au());

        if (entry == null || !entry.isInitialized()) {
            ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.no_spawn");
            msg.func_150256_b().func_150238_a(TextFormatting.YELLOW);
            player.func_145747_a(msg);
            return;
        }

        BlockPos pos = entry.getSpawnPos();
        // The join flag is passed as its own translated component, so on and off are localized
        // inside the info line.
        ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.info",
            pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
            getDisplayName(entry.getBiomePref()),
            entry.isAllowJoin()
                ? new TextComponentTranslation("spacedrespawn.msg.on")
                : new TextComponentTranslation("spacedrespawn.msg.off"));
        msg.func_150256_b().func_150238_a(TextFormatting.AQUA);
        player.func_145747_a(msg);
    }

    // =================================================================
    //  RESET
    // =================================================================

    private void handleReset(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayerMP senderPlayer = requirePlayer(sender);

        // The operator check runs before argument parsing, so a non-operator gets the permission
        // error even for a malformed command.
        if (!server.func_184103_al().func_152596_g(senderPlayer.func_146103_bH())) {
            throw new CommandException("You need operator permissions to reset spawnpoints");
        }

        if (args.length < 2) {
            throw new CommandException("Usage: /spacedrespawn reset <player_name>");
        }

        // The target must be online here, unlike join, which also finds offline players through
        // saved entries.
        EntityPlayerMP target = server.func_184103_al().func_152612_a(args[1]);
        if (target == null) {
            throw new CommandException("Player not found: " + args[1]);
        }

        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(server.func_71218_a(0));
        PlayerSpawnEntry entry = data.getEntry(target.func_110124_au());

        if (entry != null) {
            // Only the initialized flag is cleared; spawn position, biome preference and the
            // allowjoin flag stay in the entry, and a later confirm overwrites the first two.
            entry.setInitialized(false);
            data.putEntry(entry);
        }

        // Any open preview of the target is dropped so it cannot be confirmed after the reset.
        PENDING.remove(target.func_110124_au());

        if (server.func_71262_S()) {
            target.func_71033_a(GameType.SPECTATOR);
            ITextComponent hint = new TextComponentTranslation("spacedrespawn.msg.spectator_hint");
            hint.func_150256_b().func_150238_a(TextFormatting.GRAY).func_150217_b(true);
            target.func_145747_a(hint);
        }

        ITextComponent msg = new TextComponentTranslation("spacedrespawn.msg.reset", target.func_70005_c_());
        msg.func_150256_b().func_150238_a(TextFormatting.GREEN);
        senderPlayer.func_145747_a(msg);

        // The target, not the operator, is shown the biome selection prompt to pick a new spawn.
        JoinEventHandler.sendBiomeSelectionMessage(target);
    }

    // =================================================================
    //  CONFIRMATION UI
    // =================================================================

    private void showConfirmation(EntityPlayerMP player, PendingSpawn pending) {
        BlockPos pos = pending.getPosition();

        // Empty components act as blank spacer lines around the preview block.
        player.func_145747_a(new TextComponentString(""));

        ITextComponent header = new TextComponentTranslation("spacedrespawn.ui.preview_header");
        header.func_150256_b().func_150238_a(TextFormatting.GOLD).func_150227_a(true);
        player.func_145747_a(header);

        if (pending.isJoin()) {
            ITextComponent joinInfo = new TextComponentTranslation("spacedrespawn.ui.joining", pending.getJoinedPlayerName());
            joinInfo.func_150256_b().func_150238_a(TextFormatting.LIGHT_PURPLE);
            player.func_145747_a(joinInfo);
        }

        ITextComponent location = new TextComponentTranslation("spacedrespawn.ui.location",
            pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        location.func_150256_b().func_150238_a(TextFormatting.WHITE);
        player.func_145747_a(location);

        ITextComponent biome = new TextComponentTranslation("spacedrespawn.ui.biome_label",
            getDisplayName(pending.getBiomeName()));
        biome.func_150256_b().func_150238_a(TextFormatting.WHITE);
        player.func_145747_a(biome);

        // A negative distance is the -1.0 marker set by the handlers when no initialized entries
        // existed, shown as the first-player notice instead of a distance.
        if (pending.getNearestPlayerDist() < 0) {
            ITextComponent firstPlayer = new TextComponentTranslation("spacedrespawn.ui.first_player");
            firstPlayer.func_150256_b().func_150238_a(TextFormatting.AQUA);
            player.func_145747_a(firstPlayer);
        } else {
            // The cast truncates, so 149.9 blocks is shown as 149.
            int dist = (int) pending.getNearestPlayerDist();
            ITextComponent distMsg = new TextComponentTranslation("spacedrespawn.ui.nearest_player", dist);

            // A radius of 0 or less turns the warning off. The test is strict and uses the
            // truncated value: with a radius of 500, distances of 500.7 and 500 show green, while
            // 501 shows the red line and the far warning.
            if (ModConfig.proximityWarningRadius > 0 && dist > ModConfig.proximityWarningRadius) {
                distMsg.func_150256_b().func_150238_a(TextFormatting.RED).func_150227_a(true);
                player.func_145747_a(distMsg);
                ITextComponent warning = new TextComponentTranslation("spacedrespawn.ui.far_warning");
                warning.func_150256_b().func_150238_a(TextFormatting.RED);
                player.func_145747_a(warning);
            } else {
                distMsg.func_150256_b().func_150238_a(TextFormatting.GREEN);
                player.func_145747_a(distMsg);
            }
        }

        player.func_145747_a(new TextComponentString(""));

        // Confirm button
        ITextComponent confirmBtn = new TextComponentTranslation("spacedrespawn.ui.confirm");
        // Clicking runs /spacedrespawn confirm as the player, which comes back through the execute
        // method to handleConfirm.
        confirmBtn.func_150256_b().func_150238_a(TextFormatting.GREEN).func_150227_a(true)
            .func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/spacedrespawn confirm"))
            .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new TextComponentTranslation("spacedrespawn.ui.confirm_hover")));

        // Cancel button
        ITextComponent cancelBtn = new TextComponentTranslation("spacedrespawn.ui.cancel");
        cancelBtn.func_150256_b().func_150238_a(TextFormatting.RED).func_150227_a(true)
            .func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/spacedrespawn cancel"))
            .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new TextComponentTranslation("spacedrespawn.ui.cancel_hover")));

        // The two buttons go on one line by appending them to a leading two-space component, with
        // four spaces between them.
        ITextComponent buttons = new TextComponentString("  ");
        buttons.func_150257_a(confirmBtn);
        buttons.func_150257_a(new TextComponentString("    "));
        buttons.func_150257_a(cancelBtn);
        player.func_145747_a(buttons);

        player.func_145747_a(new TextComponentString(""));
    }

    // =================================================================
    //  HELPERS
    // =================================================================

    /**
     * Find a player's saved entry, whether they're currently online or not.
     *
     * 1. Try online player first (just a UUID lookup)
     * 2. If offline, scan all saved entries
     * 3. Use the server's profile cache to resolve each entry's UUID -> name and compare
     */
    private static PlayerSpawnEntry findPlayerEntry(MinecraftServer server, SpawnDataWorldSavedData data, String targetName) {
        // Online first
        EntityPlayerMP targetPlayer = server.func_184103_al().func_152612_a(targetName);
        // For an online player only their UUID is checked; if they have no entry the result is
        // null and the offline scan below is skipped.
        if (targetPlayer != null) {
            return data.getEntry(targetPlayer.func_110124_au());
        }

        // Offline - scan entries and check names via profile cache
        for (PlayerSpawnEntry e : data.getAllEntries()) {
            // Each saved entry's UUID is resolved through the server's profile cache, one lookup
            // per entry, so the cost grows with the number of stored entries.
            GameProfile profile = server.func_152358_ax().func_152652_a(e.getUuid());
            // Names match case-insensitively and the first matching entry is returned; entries
            // whose UUID has no cached profile are skipped.
            if (profile != null && profile.getName().equalsIgnoreCase(targetName)) {
                return e;
            }
        }

        // Null means no saved entry matched the name; handleJoin reports this the same way as an
        // unconfirmed spawn.
        return null;
    }

    /** Translated display name of a biome (lang key spacedrespawn.biome.<registry name>). */
    static ITextComponent getDisplayName(String registryName) {
        // Package-private so other classes in this package can reuse it; a registry name of
        // unknown gives the key spacedrespawn.biome.unknown.
        return new TextComponentTranslation("spacedrespawn.biome." + registryName);
    }

    private static EntityPlayerMP requirePlayer(ICommandSender sender) throws CommandException {
        if (!(sender instanceof EntityPlayerMP)) {
            throw new CommandException("This command can only be used by players");
        }
        return (EntityPlayerMP) sender;
    }

    /** Tab completion - biomes after setbiome, player names after join/reset. */
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // The first argument completes to the subcommand words, in the same set the execute switch
        // accepts.
        if (args.length == 1) {
            return func_71530_a(args, "setbiome", "random", "join", "confirm", "cancel", "allowjoin", "info", "reset");
        }
        if (args.length == 2) {
            if ("setbiome".equalsIgnoreCase(args[0])) {
                // Setbiome completes from the same BIOME_ENTRIES list that handleSetBiome checks
                // against.
                return func_71530_a(args, JoinEventHandler.BIOME_ENTRIES);
            }
            if ("join".equalsIgnoreCase(args[0]) || "reset".equalsIgnoreCase(args[0])) {
                // Join and reset complete only from online player names, even though join also
                // accepts offline players.
                return func_71530_a(args, server.func_71213_z());
            }
        }
        // All other positions, including a third argument, get no suggestions.
        return Collections.emptyList();
    }

    private void sendUsage(ICommandSender sender) {
        // The usage text comes from the lang key spacedrespawn.msg.usage, not from the string
        // returned by the usage method above.
        sender.func_145747_a(new TextComponentTranslation("spacedrespawn.msg.usage"));
    }
}
