// Stand-in for Minecraft 1.7.10 (host): the console that loads the mods, logs a player in and plays actions.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import lombok.SneakyThrows;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.StatList;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.world.BlockEvent;

import su.ixneren.lib.api.wallet.WalletClientApi;

/**
 * Unlike the game's launch entry point, which parses launch options and opens the client window,
 * main here takes mod class names, logs one player in and runs one text action per stdin line
 * until quit or end of input.
 */
public class Main {
    /** All that goes to stdout is also kept here, so that execute can return what an action printed. */
    private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

    static {
        PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                PRINTED.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                console.write(b, off, len);
                PRINTED.write(b, off, len);
            }
        }, true, StandardCharsets.UTF_8));
    }

    private final Minecraft mc = Minecraft.func_71410_x();
    private final MinecraftServer server = MinecraftServer.func_71276_C();
    private EntityPlayerMP player;

    public static void main(String[] mods) throws Exception {
        Main main = start(mods);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; main.player != null && (line = in.readLine()) != null; ) {
            try {
                main.execute(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        main.quit();
    }

    /** Loads the mods as FML would (pre-init of all, then init, then post-init) and logs in "Player". */
    @SneakyThrows
    public static Main start(String... modClassNames) {
        List<Object> mods = new ArrayList<>();
        for (String name : modClassNames) {
            Class<?> type = Class.forName(name);
            if (!type.isAnnotationPresent(Mod.class)) {
                throw new IllegalArgumentException(name + " is not a @Mod class");
            }
            mods.add(type.getDeclaredConstructor().newInstance());
        }
        for (Object event : List.of(new FMLPreInitializationEvent(), new FMLInitializationEvent(),
                                    new FMLPostInitializationEvent())) {
            for (Object mod : mods) {
                for (Method method : mod.getClass().getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        method.setAccessible(true);
                        try {
                            method.invoke(mod, event);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                }
            }
        }
        Main main = new Main();
        main.login("Player");
        return main;
    }

    /** Logs the current player out, then the named one in: client player, server player, PlayerLoggedInEvent. */
    public void login(String name) {
        logout();
        mc.field_71439_g = new EntityClientPlayerMP(name);
        player = new EntityPlayerMP(name);
        server.func_71203_ab().field_72404_b.add(player);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Logs out, which saves. */
    public void quit() {
        logout();
    }

    private void logout() {
        if (player == null) {
            return;
        }
        mc.func_147108_a(null);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.func_147099_x().save();
        server.func_71203_ab().field_72404_b.remove(player);
        mc.field_71439_g = null;
        player = null;
    }

    /** Runs one action, then one server tick; returns all that was printed meanwhile. */
    public String execute(String line) {
        PRINTED.reset();
        String[] words = line.trim().split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        syncInventory();
        try {
            act(words[0], arg);
        } catch (NumberFormatException e) {
            System.out.println("Not a number: " + arg);
        }
        // One action advances the server by exactly one tick, however long the action takes, where
        // the game ticks 20 times a second.
        server.tick();
        syncInventory();
        return PRINTED.toString(StandardCharsets.UTF_8);
    }

    private void act(String action, String arg) {
        GuiScreen screen = mc.field_71462_r;
        if (player == null) {
            System.out.println("No player is logged in");
            return;
        }
        switch (action) {
            case "" -> {
            }
            case "esc" -> mc.func_147108_a(new GuiIngameMenu());
            case "show" -> {
                if (screen == null) {
                    System.out.println("No screen is open");
                } else {
                    screen.printLines().forEach(System.out::println);
                }
            }
            case "click" -> {
                int n = Integer.parseInt(arg);
                if (screen == null || !screen.clickNumber(n)) {
                    System.out.println("Nothing is numbered " + n);
                }
            }
            case "close" -> {
                if (screen == null) {
                    System.out.println("No screen is open");
                } else if (!screen.closeModal()) {
                    mc.func_147108_a(null);
                }
            }
            case "kill" -> {
                if (arg.isEmpty()) {
                    System.out.println("Usage: kill <entity>");
                } else if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new EntityLiving(arg), new DamageSource(player)))) {
                    player.func_147099_x().increaseStat(StatList.MOB_KILLS, 1);
                }
            }
            case "break" -> {
                String[] id = arg.split(":");
                Block block = id.length == 3 ? GameRegistry.findBlock(id[0], id[1]) : null;
                if (block == null) {
                    System.out.println("Unknown block: " + arg + " (modid:name:meta)");
                } else {
                    // Every break is reported at x 0, y 64, z 0, whatever block is named.
                    MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(0, 64, 0, block, Integer.parseInt(id[2]), player));
                }
            }
            case "jump" -> player.func_147099_x().increaseStat(StatList.JUMP, arg.isEmpty() ? 1 : Integer.parseInt(arg));
            case "play" -> {
                // play N runs N × 1200 ticks, N minutes at the game's 20 ticks a second, back to
                // back with no waiting; for example, play 3 runs 3600 ticks.
                for (int ticks = Integer.parseInt(arg) * 1200; ticks > 0; ticks--) {
                    server.tick();
                }
            }
            case "inv" -> {
                System.out.println("Inventory:");
                for (ItemStack stack : mc.field_71439_g.field_71071_by.field_70462_a) {
                    if (stack != null) {
                        System.out.println("  " + stack);
                    }
                }
                System.out.println("Wallet:");
                WalletClientApi.getAll().forEach((currency, amount) -> System.out.println("  " + currency + ": " + amount));
            }
            case "quit" -> quit();
            default -> System.out.println("Unknown action: " + action);
        }
    }

    /** The server sends the player's inventory to the client, as the game does every tick. */
    private void syncInventory() {
        if (player == null) {
            return;
        }
        // Here the copy runs only before and after each action, not on every tick, so the ticks
        // run by play do not sync on their own.
        ItemStack[] from = player.field_71071_by.field_70462_a;
        for (int i = 0; i < from.length; i++) {
            mc.field_71439_g.field_71071_by.field_70462_a[i] = from[i] == null ? null : from[i].func_77946_l();
        }
    }
}
