/*
 * Each test starts a MinecraftServer on its own JUnit temporary folder and steers it only through
 * console lines: login, lines typed as a player, kill, op and stop. It then checks three things:
 * the messages each player received, the spawn record the mod saved on the world, and where
 * players stand. The helpers below shorten these steps. type collects the translation keys of
 * replies, confirmed picks and confirms a spawn, and entry reads a player's saved record.
 * ModConfig's fields are static and shared by all tests, so the ones a test changes are set back
 * after it. The tests at the end call SafePositionUtil and SpawnFinder directly, to check the
 * spacing and safety rules the commands build on.
 */
package com.teldaza.spacedrespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teldaza.spacedrespawn.command.SpacedRespawnCommand;
import com.teldaza.spacedrespawn.config.ModConfig;
import com.teldaza.spacedrespawn.data.PlayerSpawnEntry;
import com.teldaza.spacedrespawn.data.SpawnDataWorldSavedData;
import com.teldaza.spacedrespawn.util.SafePositionUtil;
import com.teldaza.spacedrespawn.util.SpawnFinder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.CommandException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the stand-in server with the mod as the host finds it, the way its console does. */
class SpacedRespawnTest {
    /**
     * JUnit gives each test instance a new empty folder, so world data, the user cache and the
     * config file never carry over from one test to another. Only a restart inside the same test
     * reuses them.
     */
    @TempDir
    File dir;
    MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        server = new MinecraftServer(dir);
        // Until start runs, no mod is loaded and none of the mod's start events have fired, so no
        // login or command would reach the mod.
        server.start();
    }

    /**
     * The four fields are static, and each one is changed by some test below (directly, or through
     * the rewritten config file), so without this reset a changed value would leak into later
     * tests.
     */
    @AfterEach
    void restoreConfig() {
        ModConfig.respawnRadius = 500;
        ModConfig.minSpawnDistance = 750;
        ModConfig.biomeSearchRadius = 6400;
        ModConfig.proximityWarningRadius = 2000;
    }

    EntityPlayerMP login(String name) {
        // The console builds the player on its first login and reuses the same entity on later
        // logins, so a player object fetched earlier keeps receiving messages.
        server.console("login " + name);
        return server.func_184103_al().func_152612_a(name);
    }

    /** The name types each command; returns the keys of the messages it got meanwhile. */
    List<String> type(EntityPlayerMP player, String... commands) {
        // Clearing first means the result holds only the replies to these commands.
        player.messages.clear();
        // The console line "Name: /command" runs the command with that online player as the
        // sender.
        for (String command : commands) server.console(player.func_70005_c_() + ": " + command);
        List<String> keys = new ArrayList<>();
        for (ITextComponent message : player.messages) {
            // A command's failure also arrives as a translation whose key is the raw exception
            // text, so a refusal shows up here as its full English sentence. Any other kind of
            // message becomes "", keeping one entry per message.
            keys.add(message instanceof TextComponentTranslation ? ((TextComponentTranslation) message).getKey() : "");
        }
        return keys;
    }

    String lastMessage(EntityPlayerMP player) {
        // Throws IndexOutOfBoundsException when the player received nothing since the last clear.
        return player.messages.get(player.messages.size() - 1).toString();
    }

    PlayerSpawnEntry entry(EntityPlayerMP player) {
        // The record is looked up by the player's UUID in the data saved on the server's single
        // world.
        return SpawnDataWorldSavedData.get(server.func_71218_a(0)).getEntry(player.func_110124_au());
    }

    BlockPos confirmed(String name, String pick) {
        EntityPlayerMP player = login(name);
        // pick is the rest of a subcommand, such as "setbiome plains" or "random". Both lines run
        // in one call, so the confirm acts on the preview just made.
        type(player, "/spacedrespawn " + pick, "/spacedrespawn confirm");
        return entry(player).getSpawnPos();
    }

    static double distance(BlockPos a, int x, int z) {
        // Math.hypot of the two coordinate differences, with height left out; differences of 3 and
        // 4 give 5.
        return Math.hypot(a.func_177958_n() - x, a.func_177952_p() - z);
    }

    String biomeAt(BlockPos pos) {
        // Gives the short biome name the assertions compare with, such as "desert" in the setbiome
        // test.
        return server.func_71218_a(0).func_180494_b(pos).getRegistryName().func_110623_a();
    }

    boolean safe(BlockPos pos) {
        // findSafeY returns -1 for a column with no usable spot, so the check passes only when it
        // picks exactly the height stored in pos.
        return SafePositionUtil.findSafeY(server.func_71218_a(0), pos.func_177958_n(), pos.func_177952_p()) == pos.func_177956_o();
    }

    @Test
    void serverStartSwitchesKeepInventoryOn() {
        assertTrue(server.func_71218_a(0).func_82736_K().func_82766_b("keepInventory"));
    }

    @Test
    void firstJoinGetsSpectatorModeAndTheMenuAtEachLogin() {
        EntityPlayerMP player = login("Ann");
        // A player without a confirmed spawn waits in spectator mode.
        assertEquals(GameType.SPECTATOR, player.getGameType());
        server.console("logout Ann");
        // Clearing before the second login leaves only what that login sent, namely the menu.
        player.messages.clear();
        login("Ann");
        List<String> rows = new ArrayList<>();
        for (ITextComponent message : player.messages) {
            if (message.toString().contains("setbiome")) rows.add(message.toString());
        }
        assertEquals(5, rows.size());
        assertTrue(rows.get(4).endsWith("{/spacedrespawn setbiome extreme_hills}"));
        assertTrue(player.messages.toString().contains("{/spacedrespawn random}"));
    }

    @Test
    void setbiomePreviewsASpotOfThatBiomeSpacedFromOthers() {
        BlockPos first = confirmed("Ben", "setbiome plains");
        EntityPlayerMP player = login("Bea");
        // "Desert" is typed in mixed case, yet the desert biome must still be found.
        List<String> keys = type(player, "/spacedrespawn setbiome Desert");
        assertTrue(keys.containsAll(Arrays.asList("spacedrespawn.msg.searching", "spacedrespawn.ui.preview_header",
                "spacedrespawn.ui.location", "spacedrespawn.ui.nearest_player")));
        type(player, "/spacedrespawn confirm");
        BlockPos pos = entry(player).getSpawnPos();
        assertEquals("desert", biomeAt(pos));
        assertEquals("plains", biomeAt(first));
        // Ben's earlier plains spawn is the one the new spot must keep minSpawnDistance from.
        assertTrue(distance(pos, first.func_177958_n(), first.func_177952_p()) >= ModConfig.minSpawnDistance);
        assertTrue(safe(pos));
    }

    @Test
    void randomPreviewsItsRealBiomeNearAConfirmedSpawn() {
        // With no confirmed spawn anywhere yet, random answers first_player instead of previewing
        // a spot near someone.
        assertTrue(type(login("Cat"), "/spacedrespawn random").contains("spacedrespawn.ui.first_player"));
        BlockPos anchor = confirmed("Cal", "setbiome taiga");
        BlockPos pos = confirmed("Cid", "random");
        double distance = distance(pos, anchor.func_177958_n(), anchor.func_177952_p());
        // Cid's random spot must lie in the ring between minSpawnDistance and
        // proximityWarningRadius around Cal's spawn, the only one confirmed.
        assertTrue(distance >= ModConfig.minSpawnDistance && distance <= ModConfig.proximityWarningRadius);
        // The preference stored for a random pick is the biome actually found at the spot.
        assertEquals(biomeAt(pos), entry(server.func_184103_al().func_152612_a("Cid")).getBiomePref());
    }

    @Test
    void joinPreviewsAnOfflinePlayersSpawnWhoAllowsIt() {
        BlockPos host = confirmed("Dan", "setbiome forest");
        // Joining needs the host's consent, and allowjoin switches it on.
        type(server.func_184103_al().func_152612_a("Dan"), "/spacedrespawn allowjoin");
        // Dan is offline from here on, so the join offer has to come from the saved data rather
        // than from the online list.
        server.console("logout Dan");
        EntityPlayerMP player = login("Dee");
        assertTrue(player.messages.toString().contains("{/spacedrespawn join Dan}"));
        // The lower-case "dan" must still find Dan.
        assertTrue(type(player, "/spacedrespawn join dan", "/spacedrespawn confirm").contains("spacedrespawn.msg.joined"));
        // A joiner gets the host's exact position.
        assertEquals(host, entry(player).getSpawnPos());
    }

    @Test
    void joinIsRefusedForUnknownUnconfirmedOrUnwillingTargets() {
        confirmed("Eve", "setbiome savanna");
        // Eli is online but never confirmed a spawn, so the join is refused with the same text as
        // for a name nobody has.
        login("Eli");
        EntityPlayerMP player = login("Emma");
        type(player, "/spacedrespawn join Nobody");
        assertEquals("Player Nobody has not set a spawnpoint yet", lastMessage(player));
        type(player, "/spacedrespawn join Eli");
        assertEquals("Player Eli has not set a spawnpoint yet", lastMessage(player));
        type(player, "/spacedrespawn join Eve");
        assertTrue(lastMessage(player).startsWith("Eve has not enabled joining"));
    }

    @Test
    void confirmBindsThePreviewedSpawn() {
        BlockPos pos = confirmed("Fay", "setbiome jungle");
        EntityPlayerMP player = server.func_184103_al().func_152612_a("Fay");
        assertTrue(entry(player).isInitialized());
        // Confirm stores the spawn as the player's forced spawn point in dimension 0.
        assertEquals(pos, player.getBedLocation(0));
        assertTrue(player.isSpawnForced(0));
        assertEquals(GameType.SURVIVAL, player.getGameType());
        // The player is moved to the centre of the block, hence the 0.5 offsets.
        assertEquals(pos.func_177958_n() + 0.5, player.posX);
        assertEquals(pos.func_177952_p() + 0.5, player.posZ);
        // Once a spawn is confirmed, a further setbiome only answers already_set.
        assertEquals(Collections.singletonList("spacedrespawn.msg.already_set"), type(player, "/spacedrespawn setbiome mesa"));
    }

    @Test
    void cancelDropsThePreviewAndShowsTheMenu() {
        EntityPlayerMP player = login("Gus");
        type(player, "/spacedrespawn cancel");
        // Cancel with no pending preview is refused with plain text.
        assertEquals("Nothing to cancel.", lastMessage(player));
        List<String> keys = type(player, "/spacedrespawn setbiome taiga", "/spacedrespawn cancel");
        assertTrue(keys.containsAll(Arrays.asList("spacedrespawn.msg.cancelled", "spacedrespawn.ui.header")));
        // The cancel removed the preview, so confirm has nothing to bind and the record stays
        // uninitialized.
        type(player, "/spacedrespawn confirm");
        assertTrue(lastMessage(player).startsWith("Nothing to confirm."));
        assertFalse(entry(player).isInitialized());
    }

    @Test
    void allowjoinToggles() {
        EntityPlayerMP player = login("Hal");
        assertEquals(Collections.singletonList("spacedrespawn.msg.join_enabled"), type(player, "/spacedrespawn allowjoin"));
        assertTrue(entry(player).isAllowJoin());
        assertEquals(Collections.singletonList("spacedrespawn.msg.join_disabled"), type(player, "/spacedrespawn allowjoin"));
        assertFalse(entry(player).isAllowJoin());
    }

    @Test
    void infoShowsTheSpawnOrThatNoneIsSet() {
        EntityPlayerMP player = login("Ivy");
        assertEquals(Collections.singletonList("spacedrespawn.msg.no_spawn"), type(player, "/spacedrespawn info"));
        // confirmed logs Ivy in again, and the console reuses the entity, so player still receives
        // the info reply.
        BlockPos pos = confirmed("Ivy", "setbiome swampland");
        type(player, "/spacedrespawn info");
        // The reply lists the three block coordinates, the biome's display name and the allowjoin
        // state, which is off by default.
        assertEquals("Your spawn: " + pos.func_177958_n() + ", " + pos.func_177956_o() + ", " + pos.func_177952_p()
                + " in Swampland. Others may join: off", lastMessage(player));
    }

    @Test
    void resetNeedsAnOperatorAndClearsTheTargetsSpawn() {
        confirmed("Jay", "setbiome ice_flats");
        EntityPlayerMP target = server.func_184103_al().func_152612_a("Jay");
        EntityPlayerMP op = login("Jo");
        // Jo is not yet an operator, so the command is refused and Jay's spawn stays set.
        type(op, "/spacedrespawn reset Jay");
        assertEquals("You need operator permissions to reset spawnpoints", lastMessage(op));
        assertTrue(entry(target).isInitialized());
        // op records Jo's offline UUID among the player list's ops.
        server.console("op Jo");
        target.messages.clear();
        // The lower-case "jay" must match Jay.
        assertEquals(Collections.singletonList("spacedrespawn.msg.reset"), type(op, "/spacedrespawn reset jay"));
        assertFalse(entry(target).isInitialized());
        // A reset player is back in spectator mode and is sent the biome menu again.
        assertEquals(GameType.SPECTATOR, target.getGameType());
        assertTrue(target.messages.toString().contains("{/spacedrespawn setbiome plains}"));
    }

    @Test
    void usageForNoOrUnknownWordsAndOnlyPlayersMayUseSubCommands() throws Exception {
        EntityPlayerMP player = login("Kim");
        // Both an empty line and an unknown word answer with usage.
        assertEquals(Arrays.asList("spacedrespawn.msg.usage", "spacedrespawn.msg.usage"),
                type(player, "/spacedrespawn", "/spacedrespawn fly"));
        type(player, "/spacedrespawn setbiome");
        assertEquals("Usage: /spacedrespawn setbiome <biome_name>", lastMessage(player));
        List<String> keys = type(player, "/spacedrespawn setbiome volcano");
        assertEquals("spacedrespawn.msg.unknown_biome", keys.get(0));
        assertTrue(keys.contains("spacedrespawn.ui.header"));
        CommandException refused = assertThrows(CommandException.class,
                () -> new SpacedRespawnCommand().func_184881_a(server, server, new String[] {"info"}));
        assertEquals("This command can only be used by players", refused.getMessage());
    }

    @Test
    void tabCompletesSubCommandsBiomesAndOnlineNames() {
        EntityPlayerMP player = login("Lee");
        SpacedRespawnCommand command = new SpacedRespawnCommand();
        // Only the subcommands starting with "r" are offered, in this order.
        assertEquals(Arrays.asList("random", "reset"), command.func_184883_a(server, player, new String[] {"r"}, null));
        // Biome prefixes match regardless of case, so "MU" finds the two mutated_ names.
        assertEquals(Arrays.asList("mutated_plains", "mutated_forest"),
                command.func_184883_a(server, player, new String[] {"setbiome", "MU"}, null));
        // After reset, online names are offered, matched regardless of case.
        assertEquals(Collections.singletonList("Lee"), command.func_184883_a(server, player, new String[] {"reset", "l"}, null));
    }

    @Test
    void deathRespawnsNearTheBedElseTheStoredSpawn() {
        // A 40-block radius keeps each respawn close, and the checks below allow a block or two
        // past it for rounding.
        ModConfig.respawnRadius = 40;
        BlockPos spawn = confirmed("Max", "setbiome plains");
        EntityPlayerMP player = server.func_184103_al().func_152612_a("Max");
        // Confirm set a forced spawn point at the spawn, so kill first places Max there, and the
        // mod must then keep Max within respawnRadius.
        server.console("kill Max");
        BlockPos at = new BlockPos((int) Math.floor(player.posX), (int) player.posY, (int) Math.floor(player.posZ));
        assertTrue(distance(at, spawn.func_177958_n(), spawn.func_177952_p()) <= 41);
        assertTrue(safe(at));

        BlockPos bed = server.func_71218_a(0).func_175694_M();
        // A forced spawn point on the world spawn must win over the stored spawn.
        player.setSpawnChunk(bed, true, 0);
        server.console("kill Max");
        assertTrue(Math.hypot(player.posX - bed.func_177958_n(), player.posZ - bed.func_177952_p()) <= 42);

        // The stub's func_180467_a refuses a spawn point that is not forced, so the player must
        // land near the stored spawn again.
        player.setSpawnChunk(bed, false, 0);
        server.console("kill Max");
        assertTrue(Math.hypot(player.posX - spawn.func_177958_n(), player.posZ - spawn.func_177952_p()) <= 42);
    }

    @Test
    void noMoveWithoutADeathOrOutsideTheOverworld() {
        BlockPos spawn = confirmed("Ned", "setbiome forest");
        EntityPlayerMP player = server.func_184103_al().func_152612_a("Ned");
        // A respawn event with no death before it must not move the player, even with a different
        // spawn point set.
        player.setSpawnChunk(new BlockPos(9, 9, 9), false, 0);
        FMLCommonHandler.instance().post(new PlayerEvent.PlayerRespawnEvent(player));
        assertEquals(spawn.func_177958_n() + 0.5, player.posX);
        // Dimension -1 makes this death happen outside the overworld. The unforced spawn point
        // leads kill to the world spawn, and the mod must leave Ned there.
        player.field_71093_bK = -1;
        server.console("kill Ned");
        assertEquals(server.func_71218_a(0).func_175694_M().func_177958_n() + 0.5, player.posX);
    }

    @Test
    void spawnsSurviveARestart() throws Exception {
        BlockPos pos = confirmed("Oli", "setbiome redwood_taiga");
        server.console("stop");
        // Running the setup again builds a new server on the same folder, which reads the files
        // stop saved.
        start();
        EntityPlayerMP player = login("Oli");
        assertEquals(pos, entry(player).getSpawnPos());
        assertTrue(entry(player).isInitialized());
        // A player with a confirmed spawn is not sent the biome menu when logging in again.
        assertFalse(player.messages.toString().contains("setbiome"));
    }

    @Test
    void configFileIsWrittenAndRead() throws Exception {
        File file = new File(dir, "config/spacedrespawn.cfg");
        // The first start wrote the config file with its values, including maxSpawnAttempts=200.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("I:maxSpawnAttempts=200"));
        // The file now holds only three keys, and the next start must load exactly these values.
        Files.write(file.toPath(), "I:respawnRadius=7\nI:minSpawnDistance=100\nI:proximityWarningRadius=300\n".getBytes(StandardCharsets.UTF_8));
        start();
        assertEquals(7, ModConfig.respawnRadius);
        assertEquals(100, ModConfig.minSpawnDistance);
        assertEquals(300, ModConfig.proximityWarningRadius);
    }

    // Rules the jobs rest on

    @Test
    void safePositionNeedsSolidGroundAndTwoBlocksOfAir() {
        // column[i] is the material returned for positions whose func_177956_o() is 69 + i, and
        // func_175672_r answers 70 for every column.
        Material[] column = new Material[3];
        World world = new World(dir) {
            @Override
            public BlockPos func_175672_r(BlockPos pos) {
                return new BlockPos(pos.func_177958_n(), 70, pos.func_177952_p());
            }

            @Override
            public IBlockState func_180495_p(BlockPos pos) {
                Material material = column[pos.func_177956_o() - 69];
                // IBlockState has a single abstract method, so a lambda can stand in for it.
                return () -> material;
            }
        };
        Material air = Material.field_151579_a;
        // With air at both 70 and 71, either of these two grounds must still give -1.
        for (Material ground : new Material[] {Material.field_151586_h, Material.field_151587_i}) {
            column[0] = ground;
            column[1] = air;
            column[2] = air;
            assertEquals(-1, SafePositionUtil.findSafeY(world, 0, 0));
        }
        column[0] = Material.field_151577_b;
        // With good ground, a non-air block at 71 leaves only one block of air, so the answer is
        // again -1.
        column[2] = Material.field_151595_p;
        assertEquals(-1, SafePositionUtil.findSafeY(world, 0, 0));
        column[2] = air;
        // Ground at 69 and air at 70 and 71 make 70 the answer.
        assertEquals(70, SafePositionUtil.findSafeY(world, 0, 0));
    }

    @Test
    void spawnsKeepTheirDistanceAndFallBackWhenTheBiomeIsNotFound() {
        List<BlockPos> spawns = new ArrayList<>();
        // Each new plains spawn must keep its distance from every earlier one.
        for (String name : new String[] {"Pam", "Pat", "Pia", "Poe"}) spawns.add(confirmed(name, "setbiome plains"));
        for (BlockPos a : spawns) {
            for (BlockPos b : spawns) {
                // a == b skips comparing an entry with itself, since it is the same object.
                assertTrue(a == b || distance(a, b.func_177958_n(), b.func_177952_p()) >= ModConfig.minSpawnDistance);
            }
        }
        World world = server.func_71218_a(0);
        Biome plains = Biome.field_185377_q.func_82594_a(new ResourceLocation("plains"));
        ModConfig.biomeSearchRadius = 300;
        BlockPos ring = SpawnFinder.findSpawnForPlayer(world, plains, Collections.<PlayerSpawnEntry>emptyList());
        // With a 300-block search radius and no other spawns, the spot is expected 256 blocks from
        // (0, 0), give or take 1.5.
        assertEquals(256, distance(ring, 0, 0), 1.5);
        List<PlayerSpawnEntry> all = SpawnDataWorldSavedData.get(world).getInitializedEntries();
        ModConfig.minSpawnDistance = 100000;
        // No spot can be 100000 blocks from all four spawns, so the fallback has to answer, still
        // within 1000 of the origin on both coordinates and on a safe spot.
        BlockPos anywhere = SpawnFinder.findSpawnForPlayer(world, plains, all);
        assertTrue(Math.abs(anywhere.func_177958_n()) <= 1000 && Math.abs(anywhere.func_177952_p()) <= 1000 && safe(anywhere));
    }

    @Test
    void randomSpotsLieInTheRingAroundASpawn() {
        PlayerSpawnEntry anchor = new PlayerSpawnEntry(UUID.randomUUID());
        anchor.setSpawnPos(new BlockPos(5000, 70, 5000));
        List<PlayerSpawnEntry> spawns = Collections.singletonList(anchor);
        for (int warning : new int[] {2000, 100}) {
            ModConfig.proximityWarningRadius = warning;
            // The outer edge of the ring is the warning radius when that exceeds minSpawnDistance,
            // else twice minSpawnDistance. With minSpawnDistance 750, a warning of 2000 gives 2000
            // and a warning of 100 gives 1500.
            int max = warning > ModConfig.minSpawnDistance ? warning : 2 * ModConfig.minSpawnDistance;
            for (int i = 0; i < 20; i++) {
                BlockPos pos = SpawnFinder.findRandomNearPlayer(server.func_71218_a(0), spawns);
                double distance = distance(pos, 5000, 5000);
                // pos::toString builds the failure message only when the assertion fails.
                assertTrue(distance >= ModConfig.minSpawnDistance && distance <= max + 1 && safe(pos), pos::toString);
            }
        }
    }

    @Test
    void farAwaySpawnsAreWarnedAboutUnlessTheWarningIsOff() {
        confirmed("Quinn", "setbiome mesa");
        EntityPlayerMP player = login("Quy");
        // Every new spot keeps at least minSpawnDistance from Quinn's, so a 100-block radius is
        // always exceeded and the preview must warn.
        ModConfig.proximityWarningRadius = 100;
        assertTrue(type(player, "/spacedrespawn setbiome plains").contains("spacedrespawn.ui.far_warning"));
        // A radius of 0 turns the warning off rather than warning at every distance.
        ModConfig.proximityWarningRadius = 0;
        assertFalse(type(player, "/spacedrespawn setbiome plains").contains("spacedrespawn.ui.far_warning"));
    }
}
