/*
 * Holds the settings of one battle pass and derives its level arithmetic from them. A level is xp
 * divided by xpPerLevel. The level cap comes from the reward tracks: if either active branch has
 * repeat rewards the pass is endless and the cap is Integer.MAX_VALUE, otherwise the cap is the
 * length of the longer base reward list. getLevel, isCompleted, limitXp and canBuyLevels all go
 * through isFinite and getMaxLevel, so editing the reward lists moves every level bound at once.
 */
package su.ixneren.battlepass.common.config;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import su.ixneren.battlepass.common.data.BattlePassItemCommand;
import su.ixneren.battlepass.common.data.BattlePassItemStack;
import su.ixneren.battlepass.common.data.BattlePassRewardItem;
import su.ixneren.battlepass.common.data.BattlePassTaskProgress;
import su.ixneren.battlepass.common.data.BattlePassTask;
import su.ixneren.common.util.ArrayUtils;
import su.ixneren.common.util.MapUtils;
import su.ixneren.config.api.annotation.Config;
import su.ixneren.lib.utils.EnumMetaRarity;

@SuppressWarnings({"unused", "FieldMayBeFinal"})
public class BattlePassSettings {

    public boolean enabled = true;

    public String title = "Боевой пропуск";

    public boolean premiumEnabled = true;

    public boolean levelPurchasesEnabled = true;

    public boolean shopEnabled = true;

    public BattlePassShopSettings shop = new BattlePassShopSettings();

    // XP needed for one level; zero or negative makes getLevel return 0 and canBuyLevels refuse
    // every purchase.
    public int xpPerLevel = 100;

    public int price = 599;
    public boolean discountEnabled = false;
    // Fraction taken off price by getDiscountedPrice, and only while discountEnabled is true; 0.1
    // means ten percent off.
    public float discount = 0.1f;

    public int amountDefaultTasks = 6;
    public int amountPremiumTasks = 2;

    public String[] resetTasksTimePoints = { "00:00", "06:00", "12:00", "18:00" };

    public Map<Integer, Integer> priceLevelUp = MapUtils.createHashMap(1, 50, 5, 90, 25, 105);

    @Config.Comment("Сколько +% к опыта за премиальные задания")
    public int dopXpPercentsPremiumTasks = 50;

    @Config.Comment("Сколько +% к опыта за донат группу (по старшей группе)")
    public Map<String, Integer> bonusPerDonate = MapUtils.createHashMap("group100", 5, "group1000", 15);

    public List<BattlePassTask> tasks = ArrayUtils.createArrayList(
            new BattlePassTask("playtime", "", "Отыграть 5 минут", 5, "", 1F, 10),
            new BattlePassTask("kill", "", "Убить 5 скелетов", 5, "skeleton", 1F, 10),
            new BattlePassTask("break-block", "", "Сломать 5 блоков", 5, "", 1F, 10),
            new BattlePassTask("mc-stat.jump", "", "Прыгнуть 5 раз", 5, "", 1F, 10));

    // Key: level threshold; value: alternative task lists for that threshold.
    public Map<Integer, List<List<BattlePassTask>>> universalTaskPools = MapUtils
            .createHashMap(
                    100,
                    ArrayUtils.createArrayList(
                            ArrayUtils.createArrayList(
                                    new BattlePassTask("kill", "", "Убить 5 визеров", 5, "WitherBoss", 1F, 100),
                                    new BattlePassTask("kill", "", "Убить 5 гастов", 5, "Ghast", 1F, 100),
                                    new BattlePassTask("kill", "", "Убить 10 визеров", 10, "WitherBoss", 1F, 150)),
                            ArrayUtils.createArrayList(
                                    new BattlePassTask("break-block", "", "Сломать 25 блоков", 25, "", 1F, 100),
                                    new BattlePassTask("break-block", "", "Сломать 5 блоков обсидиана",
                                            5, "minecraft:obsidian:0", 1F, 150))),
                    125,
                    ArrayUtils.createArrayList(
                            ArrayUtils.createArrayList(
                                    new BattlePassTask("kill", "", "Убить 10 визеров", 10, "WitherBoss", 1F, 150),
                                    new BattlePassTask("kill", "", "Убить 10 гастов", 10, "Ghast", 1F, 150)),
                            ArrayUtils.createArrayList(
                                    new BattlePassTask("break-block", "", "Сломать 50 блоков", 50, "", 1F, 150))),
                    150,
                    ArrayUtils.createArrayList(
                            ArrayUtils.createArrayList(
                                    new BattlePassTask("kill", "", "Убить 15 визеров", 15, "WitherBoss", 1F, 200),
                                    new BattlePassTask("kill", "", "Убить 15 гастов", 15, "Ghast", 1F, 200)),
                            ArrayUtils.createArrayList(
                                    new BattlePassTask("break-block", "", "Сломать 100 блоков", 100, "", 1F, 200))));

    // The outer index is the level index that getRewards looks up, and the inner list is
    // everything granted at that level; in a finite pass this size, compared with premiumRewards,
    // sets the level cap.
    public List<List<BattlePassRewardItem>> defaultRewards = ArrayUtils.createArrayList(
            ArrayUtils.createArrayList(
                new BattlePassRewardItem(
                        EnumMetaRarity.EXCLUSIVE,
                        new BattlePassItemStack("minecraft:stone:0", "", 32),
                        null,
                        0,
                        Collections.emptyList()
                ),
                new BattlePassRewardItem(
                        EnumMetaRarity.COMMON,
                        new BattlePassItemStack("minecraft:bedrock:0", "", 32),
                        null,
                        0,
                        Collections.emptyList()
                )
            ),
            ArrayUtils.createArrayList(
                    new BattlePassRewardItem(
                            EnumMetaRarity.LEGENDARY,
                            new BattlePassItemCommand("Command", "say Command reward for %username% (%uuid%)", ""),
                            null,
                            0,
                            Collections.emptyList()
                    )
            )
    );

    public List<List<BattlePassRewardItem>> premiumRewards = ArrayUtils.createArrayList(
            ArrayUtils.createArrayList(
                new BattlePassRewardItem(
                        EnumMetaRarity.MYTHIC,
                        new BattlePassItemStack("minecraft:glass:0", "", 32),
                        null,
                        0,
                        Collections.emptyList()
                ),
                new BattlePassRewardItem(
                        EnumMetaRarity.RARE,
                        new BattlePassItemStack("minecraft:dirt:0", "", 32),
                        null,
                        0,
                        Collections.emptyList()
                )
            ),
            ArrayUtils.createArrayList(
                new BattlePassRewardItem(
                        EnumMetaRarity.EPIC,
                        new BattlePassItemCommand("Command", "say Command reward for %username% (%uuid%)", ""),
                        null,
                        0,
                        Collections.emptyList()
                )
            )
    );

    // Once the base list is used up, getRewards cycles through these entries; any entry here makes
    // isFinite false.
    @Config.Comment("Повторяющиеся награды обычного пропуска. [] или null отключают повторы этой ветки.")
    public List<List<BattlePassRewardItem>> defaultRepeatRewards = ArrayUtils.createArrayList(
            ArrayUtils.createArrayList(
                    new BattlePassRewardItem(
                            EnumMetaRarity.COMMON,
                            new BattlePassItemStack("minecraft:cobblestone:0", "", 64),
                            null,
                            0,
                            Collections.emptyList()
                    )
            )
    );

    // Counts against isFinite only while premiumEnabled is true, though getRewards reads it for
    // the premium branch either way.
    @Config.Comment("Повторяющиеся награды премиум-пропуска. [] или null отключают повторы этой ветки.")
    public List<List<BattlePassRewardItem>> premiumRepeatRewards = ArrayUtils.createArrayList(
            ArrayUtils.createArrayList(
                    new BattlePassRewardItem(
                            EnumMetaRarity.RARE,
                            new BattlePassItemStack("minecraft:diamond:0", "", 1),
                            null,
                            0,
                            Collections.emptyList()
                    )
            )
    );

    // True only when no active branch can repeat: the default repeats are null or empty, and the
    // premium repeats are null or empty too or premium is off. With the shipped defaults both
    // repeat lists hold one entry each, so this returns false.
    public boolean isFinite() {
        return (defaultRepeatRewards == null || defaultRepeatRewards.isEmpty())
                && (!premiumEnabled || premiumRepeatRewards == null || premiumRepeatRewards.isEmpty());
    }

    // With both repeat lists emptied and the rest left at defaults, each base list holds two
    // entries, so the cap is 2.
    public int getMaxLevel() {
        if (!isFinite()) return Integer.MAX_VALUE;
        int defaultCount = defaultRewards == null ? 0 : defaultRewards.size();
        int premiumCount = premiumEnabled && premiumRewards != null ? premiumRewards.size() : 0;
        return Math.max(defaultCount, premiumCount);
    }

    // Negative xp counts as 0, and the result is capped by getMaxLevel; with xpPerLevel 100, 250
    // xp gives level 2, and with a cap of 2, 999 xp also gives 2.
    public int getLevel(int xp) {
        return xpPerLevel <= 0 ? 0 : Math.min(getMaxLevel(), Math.max(0, xp) / xpPerLevel);
    }

    // An endless pass is never completed; in a finite pass with cap 2 and xpPerLevel 100, any xp
    // of 200 or more completes it.
    public boolean isCompleted(int xp) {
        return isFinite() && getLevel(xp) >= getMaxLevel();
    }

    // Clamps xp to the range from 0 to the xp of the last level, or to Integer.MAX_VALUE for an
    // endless pass; the product is taken in long so a large cap cannot overflow. With cap 2 and
    // xpPerLevel 100, 350 becomes 200 and -5 becomes 0; a non-positive xpPerLevel counts as 1
    // here.
    public int limitXp(long xp) {
        long maximum = isFinite()
                ? (long) getMaxLevel() * Math.max(1, xpPerLevel)
                : Integer.MAX_VALUE;
        return (int) Math.max(0, Math.min(xp, Math.min(maximum, Integer.MAX_VALUE)));
    }

    // The long arithmetic keeps level plus levels, and the resulting xp, from wrapping when the
    // cap is Integer.MAX_VALUE. With cap 2, xpPerLevel 100 and xp 150 the level is 1, so buying 1
    // level passes and buying 2 fails.
    public boolean canBuyLevels(int xp, int levels) {
        return enabled && levelPurchasesEnabled && xpPerLevel > 0 && levels > 0
                && (long) getLevel(xp) + levels <= getMaxLevel()
                && Math.max(0, xp) + (long) levels * xpPerLevel <= Integer.MAX_VALUE;
    }

    public int getDiscountedPrice() {
        if (!this.discountEnabled)
            return this.price;

        // With price 599 and discount 0.1 the float product is about 539.1, floored to 539.
        return (int) Math.floor(this.price * (1.0F - this.discount));
    }

    // level is a zero-based index into the chosen branch, and prem picks premium or default
    // without checking premiumEnabled. Past the base list the index restarts in the repeat list:
    // with two base entries and one repeat entry, levels 0 and 1 return base entries, and level 2
    // or 7 returns repeat entry 0. With no repeats, an empty list is returned.
    public List<BattlePassRewardItem> getRewards(int level, boolean prem) {
        List<List<BattlePassRewardItem>> base = prem ? premiumRewards : defaultRewards;
        List<List<BattlePassRewardItem>> repeat = prem ? premiumRepeatRewards : defaultRepeatRewards;
        if (base != null && level < base.size()) {
            return base.get(level);
        }
        if (repeat != null && !repeat.isEmpty()) {
            int baseSize = base == null ? 0 : base.size();
            return repeat.get((level - baseSize) % repeat.size());
        }
        return Collections.emptyList();
    }

    // Premium tasks get dopXpPercentsPremiumTasks percent extra, rounded down: at 50 percent a 10
    // xp task yields 15 and a 5 xp task yields 7.
    public int getTaskXp(BattlePassTaskProgress task) {
        return task.premium ? (int) Math.floor(task.task.xp * (1.0d + dopXpPercentsPremiumTasks / 100.0d)) : task.task.xp;
    }

}
