/*
 * Tests each client request against the default pass: open, take a reward, take all rewards, buy
 * the pass, buy levels, buy shop items and take task xp. Each success test sends the packet and
 * then reads the progress the client received, so every check also proves the server synced it.
 * The last test sends requests that must be refused and checks that xp, rewards, wallet and
 * purchase counts stay unchanged. Billing is a static switch that some tests turn on.
 */
package su.ixneren.battlepass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.battlepass.client.gui.GuiBattlePass;
import su.ixneren.battlepass.common.config.BattlePassSettings;
import su.ixneren.battlepass.common.data.BattlePassTaskProgress;
import su.ixneren.battlepass.common.packets.s2c.C2SBuyBattlePass;
import su.ixneren.battlepass.common.packets.s2c.C2SBuyItem;
import su.ixneren.battlepass.common.packets.s2c.C2SBuyLevel;
import su.ixneren.battlepass.common.packets.s2c.C2SOpenBattlePass;
import su.ixneren.battlepass.common.packets.s2c.C2STakeAllRewards;
import su.ixneren.battlepass.common.packets.s2c.C2STakeReward;
import su.ixneren.battlepass.common.packets.s2c.C2STakeTaskXp;
import su.ixneren.battlepass.common.storage.BattlePassProgress;
import su.ixneren.lib.api.billing.BillingApi;
import su.ixneren.lib.api.wallet.WalletApi;
import su.ixneren.lib.api.wallet.WalletClientApi;

class ServerRequestsTest {

    private static BattlePassSettings settings() {
        return TestGame.pass("default").getSettings();
    }

    /**
     * The client-side copy, so a value seen here has gone through the sync.
     */
    private static BattlePassProgress client() {
        return TestGame.clientProgress("default");
    }

    /**
     * Sets xp directly on the server progress; in the default pass 100 xp is one level.
     */
    private static EntityPlayerMP loginWithXp(String name, int xp) {
        EntityPlayerMP player = TestGame.login(name);
        TestGame.pass("default").getProgress(player).setXp(xp);
        return player;
    }

    @AfterEach
    void unpaid() {
        // Resets the shared billing switch, so a paid state never leaks into the next test.
        BillingApi.setPaid(false);
    }

    @Test
    void openAnswersWithThePopularItemsAndTheirCounts() {
        EntityPlayerMP player = TestGame.login("Opener");
        int threshold = settings().shop.mostPopularPurchaseThreshold;
        try {
            // Lowered so a handful of purchases is enough to appear; the old value is put back in
            // finally.
            settings().shop.mostPopularPurchaseThreshold = 2;
            WalletApi.add(player, "bpcoin", 300);
            for (int i = 0; i < 3; i++) new C2SBuyItem("default", "redstone_bundle").sendToServer();
            new C2SBuyItem("default", "command_reward").sendToServer();

            new C2SOpenBattlePass("default").sendToServer();
            assertInstanceOf(GuiBattlePass.class, Minecraft.func_71410_x().field_71462_r);
            List<String> lines = TestGame.show();
            // Keeps only the item and count lines between the "самое популярное" heading and
            // "Задания".
            List<String> popular = lines.subList(lines.indexOf("самое популярное"), lines.indexOf("Задания")).stream()
                    .map(String::trim).filter(line -> line.contains(" x minecraft:") || line.startsWith("Купили")).toList();
            // The most bought item comes first, followed by its count of 3.
            assertEquals("32 x minecraft:redstone:0", popular.get(0));
            assertEquals("Купили: 3 раза", popular.get(1));
            assertTrue(popular.contains("Купили: 1 раз"));
            assertEquals(5, popular.stream().filter(line -> line.startsWith("Купили")).count());
        } finally {
            settings().shop.mostPopularPurchaseThreshold = threshold;
        }
    }

    @Test
    void takeRewardGivesTheLevelsRewards() {
        loginWithXp("Taker", 100);
        // 100 xp is exactly level 1, so its free rewards are paid.
        new C2STakeReward("default", 1, false).sendToServer();
        String inventory = TestGame.execute("inv");
        assertTrue(inventory.contains("32 x minecraft:stone:0"), inventory);
        assertTrue(inventory.contains("32 x minecraft:bedrock:0"), inventory);
        assertTrue(client().isTakenReward(1, false));
    }

    @Test
    void takeAllRewardsGivesEveryReachedFreeReward() {
        // 300 xp reaches levels 1 to 3, so those free rewards are taken and level 4 is not.
        loginWithXp("Collector", 300);
        new C2STakeAllRewards("default").sendToServer();
        for (int level = 1; level <= 3; level++) {
            assertTrue(client().isTakenReward(level, false));
            // Premium rewards stay untaken without a premium pass.
            assertFalse(client().isTakenReward(level, true));
        }
        assertFalse(client().isTakenReward(4, false));
        assertTrue(TestGame.execute("inv").contains("64 x minecraft:cobblestone:0"));
    }

    @Test
    void buyPassSetsPremiumWhenPaid() {
        TestGame.login("Buyer");
        BillingApi.setPaid(true);
        new C2SBuyBattlePass("default").sendToServer();
        assertTrue(client().isPremium());
    }

    @Test
    void buyLevelAddsTheLevelsXp() {
        loginWithXp("Climber", 30);
        BillingApi.setPaid(true);
        new C2SBuyLevel("default", 5, 90).sendToServer();
        // Five levels of 100 xp added to 30 give 530; the price sent, 90, must match the
        // configured offer.
        assertEquals(530, client().getXp());
    }

    @Test
    void buyItemPaysFromTheWalletAndCountsThePurchase() {
        EntityPlayerMP player = loginWithXp("Shopper", 200);
        WalletApi.add(player, "bpcoin", 1000);
        new C2SBuyItem("default", "iron_ingot_bundle").sendToServer();
        // 1000 - 850: the iron bundle costs 150 from the "bpcoin" wallet.
        assertEquals(850, WalletClientApi.get("bpcoin"));
        assertEquals(1, client().getPurchasedShopItemAmount("iron_ingot_bundle"));
        assertTrue(TestGame.execute("inv").contains("16 x minecraft:iron_ingot:0"));
    }

    @Test
    void takeTaskXpAddsThePremiumAndDonateBonuses() {
        EntityPlayerMP player = TestGame.login("Achiever");
        // These two donate groups together give the 15% bonus checked below.
        BillingApi.setDonateGroups(player.func_110124_au(), Set.of("group100", "group1000"));
        BillingApi.setPaid(true);
        new C2SBuyBattlePass("default").sendToServer();
        new C2SOpenBattlePass("default").sendToServer();
        // Opening the pass sends the donate bonus to the client.
        assertEquals(15, client().getAdditionalPercentXp());
        finishTasks();

        new C2STakeTaskXp("default", findTask(true).getId()).sendToServer();
        assertEquals(17, client().getXp()); // 10 xp, +50% premium task = 15, +15% donate group = 17
        assertTrue(findTask(true).completed);
        new C2STakeTaskXp("default", findTask(false).getId()).sendToServer();
        // The free task adds 11, which matches 10 xp plus 15% rounded down, with no premium part.
        assertEquals(17 + 11, client().getXp());
    }

    /** Ends every default task, whichever were rolled. */
    private static void finishTasks() {
        // Enough play time, jumps, kills and stone breaks to end any of the default task types.
        TestGame.execute("play 5");
        TestGame.execute("jump 5");
        for (int i = 0; i < 5; i++) {
            TestGame.execute("kill Skeleton");
            TestGame.execute("break minecraft:stone:0");
        }
    }

    /**
     * Throws if no non-universal task with that flag was rolled.
     */
    private static BattlePassTaskProgress findTask(boolean premium) {
        return client().getTasks().stream()
                .filter(task -> task.premium == premium && !task.isUniversal())
                .findFirst().orElseThrow();
    }

    @Test
    void refusedRequestsChangeNothing() {
        EntityPlayerMP player = loginWithXp("Refused", 100);
        new C2STakeReward("default", 2, false).sendToServer(); // level not reached
        // Level 0 is refused as well.
        new C2STakeReward("default", 0, false).sendToServer();
        new C2STakeReward("default", 1, true).sendToServer(); // premium missing
        assertFalse(client().isTakenReward(2, false));
        assertFalse(client().isTakenReward(1, true));
        new C2STakeReward("default", 1, false).sendToServer();
        new C2STakeReward("default", 1, false).sendToServer(); // already taken
        assertEquals(1, TestGame.execute("inv").lines().filter(line -> line.contains("minecraft:stone:0")).count());

        new C2SBuyBattlePass("default").sendToServer(); // unpaid
        // While unpaid, buying a level changes nothing either.
        new C2SBuyLevel("default", 1, 50).sendToServer();
        assertFalse(client().isPremium());
        assertEquals(100, client().getXp());
        BillingApi.setPaid(true);
        new C2SBuyLevel("default", 1, 40).sendToServer(); // the offer changed
        new C2SBuyLevel("default", 2, 50).sendToServer(); // no such offer
        assertEquals(100, client().getXp());

        new C2STakeTaskXp("default", findTask(false).getId()).sendToServer(); // not ended
        finishTasks();
        new C2STakeTaskXp("default", findTask(true).getId()).sendToServer(); // premium task without premium
        assertEquals(100, client().getXp());

        WalletApi.add(player, "bpcoin", 120);
        new C2SBuyItem("default", "emerald_bundle").sendToServer(); // needs level 3
        new C2SBuyItem("default", "quartz_bundle").sendToServer(); // premium only
        new C2SBuyItem("default", "redstone_bundle").sendToServer();
        new C2SBuyItem("default", "redstone_bundle").sendToServer(); // too poor
        // 120 minus one redstone bundle at 100 leaves 20; the refused purchases took nothing.
        assertEquals(20, WalletClientApi.get("bpcoin"));
        assertEquals(0, client().getPurchasedShopItemAmount("emerald_bundle"));
        assertEquals(0, client().getPurchasedShopItemAmount("quartz_bundle"));
        assertEquals(1, client().getPurchasedShopItemAmount("redstone_bundle"));

        TestGame.pass("default").getProgress(player).setXp(300);
        WalletApi.add(player, "bpcoin", 10000);
        // 300 xp reaches level 3; six tries against a stock of 5 buy five.
        for (int i = 0; i < 6; i++) new C2SBuyItem("default", "emerald_bundle").sendToServer(); // 5 in stock
        assertEquals(5, client().getPurchasedShopItemAmount("emerald_bundle"));
        // 20 + 10000 - 5 * 250 = 8770, so the sixth try cost nothing.
        assertEquals(20 + 10000 - 5 * 250, WalletClientApi.get("bpcoin"));
    }
}
