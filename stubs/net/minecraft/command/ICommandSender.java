// Stand-in for Minecraft 1.7.10 (host): whoever runs a command.
package net.minecraft.command;

public interface ICommandSender {
    String func_70005_c_();
}
