/*
 * Tests that the config and theme files are written with their defaults and read back, and that a
 * hand-edited json5 file goes through the item serializers. The first test compares the read
 * settings with fresh defaults through the string summaries built by rows and shop. The second
 * overwrites config.json5, then checks each reward type, the fallbacks for odd values and the
 * fields left at their defaults.
 */
package su.ixneren.battlepass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import su.ixneren.battlepass.common.config.BattlePassConfig;
import su.ixneren.battlepass.common.config.BattlePassSettings;
import su.ixneren.battlepass.common.config.BattlePassTheme;
import su.ixneren.battlepass.common.config.BattlePassThemeConfig;
import su.ixneren.battlepass.common.data.BattlePassItemCommand;
import su.ixneren.battlepass.common.data.BattlePassItemCurrency;
import su.ixneren.battlepass.common.data.BattlePassItemStack;
import su.ixneren.battlepass.common.data.BattlePassRewardItem;
import su.ixneren.battlepass.common.data.BattlePassShopItem;
import su.ixneren.config.ConfigLoader;
import su.ixneren.lib.utils.EnumMetaRarity;

class ConfigFilesTest {

    @Test
    void defaultsAreWrittenAndReadBackUnchanged() {
        // Reading the default pass's theme starts the game; both files must exist afterwards.
        TestGame.pass("default").getTheme();
        assertTrue(ConfigLoader.file(BattlePassConfig.class).getPath().endsWith("config/metabattlepass/config.json5"));
        assertTrue(ConfigLoader.file(BattlePassConfig.class).isFile());
        assertTrue(ConfigLoader.file(BattlePassThemeConfig.class).getPath().endsWith("config/metabattlepass/theme.json5"));
        assertTrue(ConfigLoader.file(BattlePassThemeConfig.class).isFile());

        // Loading again reads from disk, so the comparison covers a full write and read.
        BattlePassSettings read = ConfigLoader.load(BattlePassConfig.class).settings;
        BattlePassSettings defaults = new BattlePassSettings();
        // An empty description is not written, so it reads back as null: compare the rest.
        assertEquals(rows(defaults.defaultRewards), rows(read.defaultRewards));
        assertEquals(rows(defaults.premiumRewards), rows(read.premiumRewards));
        assertEquals(rows(defaults.premiumRepeatRewards), rows(read.premiumRepeatRewards));
        assertEquals(shop(defaults.shop.items), shop(read.shop.items));
        assertEquals(defaults.priceLevelUp, read.priceLevelUp);
        assertEquals(defaults.bonusPerDonate, read.bonusPerDonate);
        // Tasks are sampled by id: the second task, and the second task of the first pool unlocked
        // at level 125.
        assertEquals(defaults.tasks.get(1).getId(), read.tasks.get(1).getId());
        assertEquals(defaults.universalTaskPools.get(125).get(0).get(1).getId(),
                read.universalTaskPools.get(125).get(0).get(1).getId());
        BattlePassTheme theme = ConfigLoader.load(BattlePassThemeConfig.class).theme;
        assertEquals(new BattlePassTheme().panel, theme.panel);
        assertEquals(new BattlePassTheme().taskProgress.extraBottom, theme.taskProgress.extraBottom);
    }

    /**
     * Turns each reward into one string, so whole row lists compare with equals.
     */
    private static List<List<String>> rows(List<List<BattlePassRewardItem>> rows) {
        return rows.stream().map(row -> row.stream()
                .map(reward -> reward.getRarity() + " " + reward.getItem() + " " + reward.getSign() + " " + reward.getSize())
                .toList()).toList();
    }

    /**
     * The same kind of summary for shop items: id, item, price, required level, purchase limit and
     * premium flag.
     */
    private static List<String> shop(List<BattlePassShopItem> items) {
        return items.stream().map(item -> item.getId() + " " + item.getItem() + " " + item.getPrice() + " "
                + item.getRequiredLevel() + " " + item.getPurchaseLimit() + " " + item.isPremium()).toList();
    }

    @Test
    void anEditedFileIsReadBackThroughTheItemSerializers() throws Exception {
        // The game must be running first, so the file written next is the one the loader reads.
        TestGame.start();
        // The text mixes a comment, an unknown key someOldKey, unquoted keys and trailing commas;
        // fields not given keep their defaults.
        Files.writeString(ConfigLoader.file(BattlePassConfig.class).toPath(), """
                {
                  // edited by hand
                  settings: {
                    title: "Летний пропуск",
                    xpPerLevel: 250,
                    someOldKey: 1,
                    priceLevelUp: {"3": 70},
                    defaultRewards: [[
                      {type: "stack", rarity: "epic", id: "minecraft:diamond:0", nbt: "", amount: 3},
                      {type: "command", rarity: "LEGENDARY", name: "VIP", command: "say %username%", icon: "x:vip.png",
                       sign: "VIP", size: 90, description: ["на 30 дней"]},
                      {type: "currency", rarity: "shiny", currency: "bpcoin", amount: 500},
                    ]],
                    shop: {items: [{type: "stack", id: "minecraft:coal:0", nbt: "", amount: 8, shop_id: "coal",
                                    price: 40, required_level: 2, premium: true}]},
                  },
                  escapeBanner: {passId: "summer_2"},
                }
                """);

        BattlePassConfig config = ConfigLoader.load(BattlePassConfig.class);
        BattlePassSettings settings = config.settings;
        assertEquals("Летний пропуск", settings.title);
        assertEquals(250, settings.xpPerLevel);
        // The JSON key "3" is read as the integer key 3.
        assertEquals(Map.of(3, 70), settings.priceLevelUp);
        // price and escapeBanner.width are not in the file, so they keep their defaults of 599 and
        // 668.
        assertEquals(599, settings.price);
        assertEquals("summer_2", config.escapeBanner.passId);
        assertEquals(668, config.escapeBanner.width);

        List<BattlePassRewardItem> rewards = settings.defaultRewards.get(0);
        // A reward without sign, size or description gets null, 0 and null, and the lower-case
        // rarity "epic" reads as EPIC.
        assertEquals(new BattlePassRewardItem(EnumMetaRarity.EPIC, new BattlePassItemStack("minecraft:diamond:0", "", 3),
                null, 0, null), rewards.get(0));
        assertEquals(new BattlePassRewardItem(EnumMetaRarity.LEGENDARY,
                new BattlePassItemCommand("VIP", "say %username%", "x:vip.png"), "VIP", 90, List.of("на 30 дней")), rewards.get(1));
        BattlePassRewardItem currency = rewards.get(2);
        // The unknown rarity "shiny" falls back to COMMON instead of failing the load.
        assertEquals(EnumMetaRarity.COMMON, currency.getRarity());
        // Name and icon are absent, so both stay null.
        assertEquals(new BattlePassItemCurrency("bpcoin", 500, null, null), currency.getItem());

        BattlePassShopItem coal = settings.shop.items.get(0);
        // shop_id in the file maps to the item's id.
        assertEquals("coal", coal.getId());
        assertEquals(40, coal.getPrice());
        assertEquals(2, coal.getRequiredLevel());
        // With no purchase limit in the file, the limit reads as Integer.MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, coal.getPurchaseLimit());
        assertTrue(coal.isPremium());
        assertNull(coal.getSign());
        // The shop currency is not in the file, so it keeps the default "bpcoin".
        assertEquals("bpcoin", settings.shop.currency);
    }
}
