/*
 * Gives the tests one running game per JVM. Every helper calls start first, so whichever test runs
 * first boots the game and the rest reuse the same static Main. Players come from the server's
 * player list, passes from the component registry, and screens from the client's current screen,
 * which prints numbered lines for click.
 */
package su.ixneren.battlepass;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.util.List;

import lombok.SneakyThrows;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import su.ixneren.battlepass.common.service.BattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.battlepass.common.storage.BattlePassProgress;
import su.ixneren.component.ComponentHelper;

/**
 * One game a test JVM (Surefire starts a JVM for each test class) in a new game folder, started
 * as the console starts it; each test logs in a player of its own.
 */
public final class TestGame {
    /**
     * Set once by start; nothing here clears it.
     */
    private static Main main;

    private TestGame() {}

    @SneakyThrows
    public static Main start() {
        if (main == null) {
            // A fresh temporary game folder for each JVM, so no config or player files from
            // earlier runs are read; it must be set before the game starts.
            System.setProperty("minecraft.gameDir", Files.createTempDirectory("battlepass").toString());
            main = Main.start("su.ixneren.forgestarter.ForgeStarterMod", "su.ixneren.battlepass.BattlePassMod");
        }
        return main;
    }

    /** Logs the named player in (the one before out) and returns its server player. */
    public static EntityPlayerMP login(String name) {
        start().login(name);
        List<EntityPlayerMP> players = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
        // The newest player is last in the list; after this login that is the one just logged in,
        // since the one before was logged out.
        return players.get(players.size() - 1);
    }

    public static String execute(String line) {
        return start().execute(line);
    }

    public static BattlePass pass(String id) {
        start();
        return ComponentHelper.get(BattlePassService.class).get(id);
    }

    /** The progress the client player sees, as synced from the server. */
    public static BattlePassProgress clientProgress(String passId) {
        return pass(passId).getProgress(Minecraft.func_71410_x().field_71439_g);
    }

    public static List<String> show() {
        // Needs an open screen; when field_71462_r is null this throws.
        return Minecraft.func_71410_x().field_71462_r.printLines();
    }

    /** Clicks the first numbered line of the open screen that contains the text. */
    public static void click(String text) {
        List<String> lines = show();
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.startsWith("[") && trimmed.contains(text)) {
                // A line such as "[3] banner" yields 3, and clickNumber must report success for
                // it.
                int number = Integer.parseInt(trimmed.substring(1, trimmed.indexOf(']')));
                assertTrue(Minecraft.func_71410_x().field_71462_r.clickNumber(number));
                return;
            }
        }
        // The message lists every printed line, to show what was on screen.
        fail("Nothing clickable with \"" + text + "\" in " + lines);
    }
}
