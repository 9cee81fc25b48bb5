// Stand-in for the host (Minecraft 1.12.2): a player on the server; what it receives goes to the console.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;

public class EntityPlayerMP extends EntityPlayer implements ICommandSender {
    /** Every message the player received, in order. */
    public final List<ITextComponent> messages = new ArrayList<>();
    private final MinecraftServer server;
    private GameType gameType = GameType.SURVIVAL;

    public EntityPlayerMP(MinecraftServer server, GameProfile profile) {
        super(profile);
        this.server = server;
    }

    public MinecraftServer func_184102_h() {
        return server;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void func_71033_a(GameType gameType) {
        this.gameType = gameType;
        System.out.println(func_70005_c_() + " is now in " + gameType + " mode");
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        // Kept in messages and printed; Minecraft's player sends it to its client instead.
        messages.add(component);
        System.out.println("[" + func_70005_c_() + "] " + component);
    }
}
