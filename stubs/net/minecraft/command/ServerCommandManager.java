// Stand-in for Minecraft 1.7.10 (host): the server's command manager, which knows only "say".
package net.minecraft.command;

public class ServerCommandManager implements ICommandManager {
    @Override
    public int func_71556_a(ICommandSender sender, String command) {
        String[] words = command.trim().replaceFirst("^/", "").split(" ", 2);
        if (words[0].equals("say") && words.length == 2) {
            // Printed to stdout, where the game sends it to every player's chat.
            System.out.println("[" + sender.func_70005_c_() + "] " + words[1]);
            return 1;
        }
        System.out.println("Unknown command: " + command);
        return 0;
    }
}
