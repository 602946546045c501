/*
 * Tests the banner that the escape menu shows for a battle pass. Clicking it must open the pass
 * screen for its pass. It must vanish when its own settings switch it off, name an unregistered
 * pass or give a blank image, and when the pass itself is disabled. Screens are checked through
 * the lines TestGame prints.
 */
package su.ixneren.battlepass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;

import su.ixneren.battlepass.client.gui.GuiBattlePass;
import su.ixneren.battlepass.common.config.BattlePassBannerSettings;
import su.ixneren.battlepass.common.config.BattlePassConfig;
import su.ixneren.component.ComponentHelper;

class EscapeBannerTest {
    private static final String BANNER = "metabattlepass:textures/escape/banner.png";

    /**
     * Reopens the escape menu, so each call reflects the config as it is now.
     */
    private static boolean bannerShown() {
        TestGame.execute("esc");
        return TestGame.show().stream().anyMatch(line -> line.contains(BANNER));
    }

    @Test
    void bannerOpensThePassScreen() {
        TestGame.login("BannerClicker");
        TestGame.execute("esc");
        // Presses the numbered line that holds the banner texture.
        TestGame.click(BANNER);

        // The open screen must be GuiBattlePass for "default", the banner's default passId.
        GuiBattlePass screen = assertInstanceOf(GuiBattlePass.class, Minecraft.func_71410_x().field_71462_r);
        assertEquals("default", screen.getPassId());
        String printed = String.join("\n", TestGame.show());
        // Texts the pass screen prints: title, level, xp, the first reward, tasks, shop and the
        // take-all button.
        for (String part : new String[] {"Боевой пропуск", "LVL", "0 / 100", "32 x minecraft:stone:0", "Задания",
                "Прыгнуть 5 раз 0/5", "Магазин", "Забрать всё"}) {
            assertTrue(printed.contains(part), part);
        }
    }

    @Test
    void bannerIsHiddenForADisabledOrUnknownPassAndABlankImage() {
        TestGame.login("BannerWatcher");
        BattlePassConfig config = ComponentHelper.get(BattlePassConfig.class);
        BattlePassBannerSettings defaults = config.escapeBanner;
        try {
            assertTrue(bannerShown());

            // Each case starts from fresh defaults, so only one setting differs from the visible
            // case.
            config.escapeBanner = new BattlePassBannerSettings();
            config.escapeBanner.enabled = false;
            assertFalse(bannerShown());

            config.escapeBanner = new BattlePassBannerSettings();
            config.escapeBanner.passId = "halloween_2026";
            assertFalse(bannerShown());

            config.escapeBanner = new BattlePassBannerSettings();
            config.escapeBanner.image = " ";
            assertFalse(bannerShown());

            config.escapeBanner = new BattlePassBannerSettings();
            config.settings.enabled = false;
            assertFalse(bannerShown());
        } finally {
            // The shared config outlives this test, so the banner settings and the pass flag are
            // restored even when an assertion fails.
            config.escapeBanner = defaults;
            config.settings.enabled = true;
        }
    }
}
