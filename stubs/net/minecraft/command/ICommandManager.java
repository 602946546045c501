// Stand-in for Minecraft 1.7.10 (host): runs server commands.
package net.minecraft.command;

public interface ICommandManager {
    /** Runs the command line (a leading "/" is allowed); 1 when it ran, 0 otherwise. */
    int func_71556_a(ICommandSender sender, String command);
}
