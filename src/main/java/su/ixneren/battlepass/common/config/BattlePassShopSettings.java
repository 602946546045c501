/*
 * Describes the shop attached to one battle pass: the currency its prices use and how that
 * currency is shown, a default list of item ids marked as most popular with a purchase threshold,
 * and the catalogue of items on sale. BattlePassSettings holds one instance in its shop field,
 * next to its shopEnabled flag, so each pass configuration carries its own shop.
 */
package su.ixneren.battlepass.common.config;

import java.util.Collections;
import java.util.List;

import su.ixneren.battlepass.common.data.BattlePassItemCommand;
import su.ixneren.battlepass.common.data.BattlePassItemStack;
import su.ixneren.battlepass.common.data.BattlePassShopItem;
import su.ixneren.common.util.ArrayUtils;
import su.ixneren.config.api.annotation.Config;
import su.ixneren.lib.utils.EnumMetaRarity;

public class BattlePassShopSettings {

    @Config.Comment("Показывать баланс валюты магазина в шапке этого боевого пропуска.")
    public boolean showCurrencyBalance = true;
    /**
     * Currency identifier for this shop; currencyIcon uses the same namespace:path texture form as
     * the banner images, and currencyLabel is plain display text.
     */
    public String currency = "bpcoin";
    public String currencyIcon = "metabattlepass:textures/currency/bpcoin.png";
    public String currencyLabel = "эмблем";
    /**
     * Each id here matches the string passed first to one entry of items below, so the two must be
     * kept in step whenever an id changes.
     */
    public List<String> defaultMostPopularItemIds =
            ArrayUtils.createArrayList("one_diamond", "command_reward", "glass_bundle", "emerald_bundle", "gold_ingot_bundle");
    public int mostPopularPurchaseThreshold = 10;

    /**
     * Each entry begins with its id string and rarity, then its payload. The payload is either a
     * BattlePassItemStack built from a namespace:name:number item string, an empty string and a
     * count, or a BattlePassItemCommand whose command text carries %username% and %uuid% tokens.
     * No id repeats across the list. The remaining numeric and boolean arguments vary per entry,
     * and several entries use -1 and Integer.MIN_VALUE.
     */
    public List<BattlePassShopItem> items = ArrayUtils.createArrayList(
            new BattlePassShopItem(
                    "one_diamond",
                    EnumMetaRarity.EPIC,
                    new BattlePassItemStack("minecraft:diamond:0", "", 1),
                    null,
                    100,
                    Collections.emptyList(),
                    0,
                    10,
                    10,
                    true
            ),
            new BattlePassShopItem(
                    "command_reward",
                    EnumMetaRarity.LEGENDARY,
                    new BattlePassItemCommand("Command", "say Command reward for %username% (%uuid%)", ""),
                    null,
                    50,
                    Collections.emptyList(),
                    0,
                    -1,
                    Integer.MIN_VALUE,
                    false
            ),
            new BattlePassShopItem(
                    "glass_bundle",
                    EnumMetaRarity.MYTHIC,
                    new BattlePassItemStack("minecraft:glass:0", "", 32),
                    null,
                    5500,
                    Collections.emptyList(),
                    0,
                    5,
                    Integer.MIN_VALUE,
                    false
            ),
            new BattlePassShopItem(
                    "emerald_bundle",
                    EnumMetaRarity.RARE,
                    new BattlePassItemStack("minecraft:emerald:0", "", 4),
                    null,
                    0,
                    Collections.emptyList(),
                    250,
                    3,
                    5,
                    false
            ),
            new BattlePassShopItem(
                    "gold_ingot_bundle",
                    EnumMetaRarity.RARE,
                    new BattlePassItemStack("minecraft:gold_ingot:0", "", 8),
                    null,
                    0,
                    Collections.emptyList(),
                    300,
                    5,
                    5,
                    false
            ),
            new BattlePassShopItem(
                    "iron_ingot_bundle",
                    EnumMetaRarity.COMMON,
                    new BattlePassItemStack("minecraft:iron_ingot:0", "", 16),
                    null,
                    0,
                    Collections.emptyList(),
                    150,
                    2,
                    10,
                    false
            ),
            new BattlePassShopItem(
                    "redstone_bundle",
                    EnumMetaRarity.COMMON,
                    new BattlePassItemStack("minecraft:redstone:0", "", 32),
                    null,
                    0,
                    Collections.emptyList(),
                    100,
                    -1,
                    Integer.MIN_VALUE,
                    false
            ),
            new BattlePassShopItem(
                    "coal_bundle",
                    EnumMetaRarity.COMMON,
                    new BattlePassItemStack("minecraft:coal:0", "", 32),
                    null,
                    0,
                    Collections.emptyList(),
                    75,
                    -1,
                    Integer.MIN_VALUE,
                    false
            ),
            new BattlePassShopItem(
                    "quartz_bundle",
                    EnumMetaRarity.EPIC,
                    new BattlePassItemStack("minecraft:quartz:0", "", 16),
                    null,
                    0,
                    Collections.emptyList(),
                    400,
                    8,
                    3,
                    true
            ),
            new BattlePassShopItem(
                    "golden_apple",
                    EnumMetaRarity.LEGENDARY,
                    new BattlePassItemStack("minecraft:golden_apple:0", "", 1),
                    null,
                    0,
                    Collections.emptyList(),
                    1000,
                    15,
                    1,
                    true
            )
    );

}
