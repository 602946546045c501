// Stand-in for Minecraft 1.7.10 (host): the integrated server.
package net.minecraft.server;

import java.util.ArrayList;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.stats.StatList;

public class MinecraftServer implements ICommandSender {
    private static final MinecraftServer INSTANCE = new MinecraftServer();
    private final ICommandManager commandManager = new ServerCommandManager();
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager();

    public static MinecraftServer func_71276_C() {
        // Never null here, unlike Minecraft before a server exists.
        return INSTANCE;
    }

    public ICommandManager func_71187_D() {
        return commandManager;
    }

    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    /** One tick: every player ticks between PlayerTickEvent START and END. */
    public void tick() {
        // Only players tick here; Minecraft also posts ServerTickEvent and ticks the worlds.
        for (EntityPlayerMP player : new ArrayList<>(configurationManager.field_72404_b)) {
            FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.func_147099_x().increaseStat(StatList.PLAY_ONE_MINUTE, 1);
            FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }
}
