// Stand-in for Minecraft 1.7.10 (host): the client.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** Null before login. */
    public EntityClientPlayerMP field_71439_g;
    public GuiScreen field_71462_r;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) {
            screen.func_73866_w_();
        }
    }

    /** Runs the task at once. */
    public void func_152344_a(Runnable task) {
        // The game runs it at once only on the client thread and queues it from any other.
        task.run();
    }
}
