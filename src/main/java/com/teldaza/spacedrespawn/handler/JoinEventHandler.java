/*
 * Shows players without a finished spawn choice a clickable chat menu. On login, a player whose
 * stored entry is missing or uninitialized is switched to spectator with a hint when
 * func_71262_S() is true, then sent the menu. The menu offers join links for other players whose
 * entries are initialized and allow joining, a random-spawn button and a grid of biome buttons;
 * each click runs a /spacedrespawn subcommand carrying the chosen name or biome. Entries come from
 * the saved data of the world returned by func_71218_a(0).
 */
package com.teldaza.spacedrespawn.handler;

import com.teldaza.spacedrespawn.data.PlayerSpawnEntry;
import com.teldaza.spacedrespawn.data.SpawnDataWorldSavedData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraft.world.GameType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

@Mod.EventBusSubscriber(modid = "spacedrespawn")
public class JoinEventHandler {

    // Vanilla biome registry names offered for selection
    public static final String[] BIOME_ENTRIES = {
        "plains", "forest", "birch_forest",
        "roofed_forest", "taiga", "redwood_taiga",
        "savanna", "desert", "jungle",
        "swampland", "ice_flats", "mesa",
        "mutated_plains", "mutated_forest", "extreme_hills"
    };

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Players that are not EntityPlayerMP get no menu.
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;

        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(
                player.func_184102_h().func_71218_a(0));
        PlayerSpawnEntry entry = data.getEntry(player.func_110124_au());
        // A missing entry and an uninitialized one are treated alike, so a player who leaves
        // before finishing the choice gets the menu again on the next login.
        if (entry != null && entry.isInitialized()) return; // not first join

        // On dedicated servers, put the player into spectator mode
        if (player.func_184102_h().func_71262_S()) {
            player.func_71033_a(GameType.SPECTATOR);
            ITextComponent hint = new TextComponentTranslation("spacedrespawn.msg.spectator_hint");
            hint.func_150256_b().func_150238_a(TextFormatting.GRAY).func_150217_b(true);
            player.func_145747_a(hint);
        }

        // Reached for every player without an initialized entry, whether or not the game mode was
        // changed above.
        sendBiomeSelectionMessage(player);
    }

    /**
     * Sends the menu as separate chat messages in a fixed order: header, welcome, hint, optional
     * join section, random button, then the biome rows.
     */
    public static void sendBiomeSelectionMessage(EntityPlayerMP player) {
        player.func_145747_a(new TextComponentString(""));
        ITextComponent header = new TextComponentTranslation("spacedrespawn.ui.header");
        header.func_150256_b().func_150238_a(TextFormatting.GOLD).func_150227_a(true);
        player.func_145747_a(header);

        ITextComponent intro = new TextComponentTranslation("spacedrespawn.ui.welcome");
        intro.func_150256_b().func_150238_a(TextFormatting.YELLOW);
        player.func_145747_a(intro);

        ITextComponent hint = new TextComponentTranslation("spacedrespawn.ui.hint");
        hint.func_150256_b().func_150238_a(TextFormatting.GRAY).func_150217_b(true);
        player.func_145747_a(hint);

        player.func_145747_a(new TextComponentString(""));

        // Show join options for existing players who allow it
        List<JoinablePlayer> joinable = getJoinablePlayers(player);
        // The join header, the join links and the or_choose line appear only when at least one
        // other player qualifies; otherwise the menu goes straight to the random button.
        if (!joinable.isEmpty()) {
            ITextComponent joinHeader = new TextComponentTranslation("spacedrespawn.ui.join_header");
            joinHeader.func_150256_b().func_150238_a(TextFormatting.LIGHT_PURPLE);
            player.func_145747_a(joinHeader);

            for (JoinablePlayer jp : joinable) {
                // The command carries the display name from getJoinablePlayers, which for an
                // offline player missing from the profile cache is the 8-character UUID prefix
                // rather than a player name.
                ITextComponent joinLink = new TextComponentTranslation("spacedrespawn.ui.join_button", jp.name);
                joinLink.func_150256_b()
                        .func_150238_a(TextFormatting.LIGHT_PURPLE)
                        .func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
                                "/spacedrespawn join " + jp.name))
                        .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                new TextComponentTranslation("spacedrespawn.ui.join_hover",
                                        jp.name,
                                        new TextComponentTranslation("spacedrespawn.biome." + jp.biome))));
                player.func_145747_a(joinLink);
            }

            player.func_145747_a(new TextComponentString(""));
            ITextComponent orChoose = new TextComponentTranslation("spacedrespawn.ui.or_choose");
            orChoose.func_150256_b().func_150238_a(TextFormatting.YELLOW);
            player.func_145747_a(orChoose);
        }

        ITextComponent randomBtn = new TextComponentTranslation("spacedrespawn.ui.random");
        randomBtn.func_150256_b()
                .func_150238_a(TextFormatting.AQUA)
                .func_150227_a(true)
                .func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/spacedrespawn random"))
                .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                        new TextComponentTranslation("spacedrespawn.ui.random_hover")));
        player.func_145747_a(randomBtn);

        player.func_145747_a(new TextComponentString(""));

        // Display biomes in rows of 3
        ITextComponent line = new TextComponentString("");
        // Each biome is appended to the current row, and the row is sent just before index 3, 6, 9
        // and 12 starts a new one; for the 15 entries, rows hold 0-2, 3-5, 6-8, 9-11 and 12-14,
        // the last sent after the loop.
        for (int i = 0; i < BIOME_ENTRIES.length; i++) {
            if (i > 0 && i % 3 == 0) {
                player.func_145747_a(line);
                line = new TextComponentString("");
            }
            // Spacing goes only between buttons within a row, never before the first one.
            if (i % 3 > 0) line.func_150257_a(new TextComponentString("  "));

            String registryName = BIOME_ENTRIES[i];
            ITextComponent biomeLink = new TextComponentString("[");
            biomeLink.func_150257_a(new TextComponentTranslation("spacedrespawn.biome." + registryName));
            biomeLink.func_150257_a(new TextComponentString("]"));
            biomeLink.func_150256_b()
                    .func_150238_a(TextFormatting.GREEN)
                    .func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
                            "/spacedrespawn setbiome " + registryName))
                    .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                            new TextComponentTranslation("spacedrespawn.ui.biome_hover",
                                    new TextComponentTranslation("spacedrespawn.biome." + registryName))));
            line.func_150257_a(biomeLink);
        }
        // Sends the last row, which the loop itself never sends; it holds one to three buttons
        // whenever BIOME_ENTRIES is non-empty.
        player.func_145747_a(line);
        player.func_145747_a(new TextComponentString(""));
    }

    /**
     * Collects every stored entry that is initialized, allows joining and is not the requester's
     * own, in HashMap iteration order, so the order of the join links is not defined.
     */
    private static List<JoinablePlayer> getJoinablePlayers(EntityPlayerMP requestingPlayer) {
        List<JoinablePlayer> result = new ArrayList<>();
        MinecraftServer server = requestingPlayer.func_184102_h();
        SpawnDataWorldSavedData data = SpawnDataWorldSavedData.get(server.func_71218_a(0));
        for (PlayerSpawnEntry entry : data.getAllEntries()) {
            if (entry.isInitialized() && entry.isAllowJoin()
                    && !entry.getUuid().equals(requestingPlayer.func_110124_au())) {
                // Try to get player name; player might be offline
                EntityPlayerMP onlinePlayer = server.func_184103_al().func_177451_a(entry.getUuid());
                String name;
                // Names fall back in three steps: online player name, then profile cache, then the
                // first eight characters of the UUID string, which form its first group of hex
                // digits.
                if (onlinePlayer != null) {
                    name = onlinePlayer.func_70005_c_();
                } else {
                    // Fall back to the profile cache, then to a shortened UUID
                    name = server.func_152358_ax().func_152652_a(entry.getUuid()) != null
                            ? server.func_152358_ax().func_152652_a(entry.getUuid()).getName()
                            : entry.getUuid().toString().substring(0, 8);
                }
                result.add(new JoinablePlayer(name, entry.getBiomePref(), entry));
            }
        }
        return result;
    }

    /**
     * Pairs a resolved display name and biome preference with the entry itself; entry is the same
     * object held in the saved data, not a copy.
     */
    public static class JoinablePlayer {
        public final String name;
        public final String biome;
        public final PlayerSpawnEntry entry;

        public JoinablePlayer(String name, String biome, PlayerSpawnEntry entry) {
            this.name = name;
            this.biome = biome;
            this.entry = entry;
        }
    }
}
