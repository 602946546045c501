/*
 * Carries out the server side of every player action on one registered pass: opening it,
 * refreshing and rolling tasks, claiming task XP and rewards, buying premium or levels, and shop
 * purchases. Settings and theme come from suppliers that are asked again on each getter call, so
 * every method sees their current values. Per-player state is the BattlePassProgress stored under
 * this pass id, while server-wide shop purchase counts live in a properties file in the world
 * folder. open calls refresh, which calls updateTasks, and buyItem feeds countPurchase, whose file
 * open later reads to rank popular items. The claim and purchase methods check their conditions
 * first and log a reason and return when one fails, before they charge or change progress.
 */
package su.ixneren.battlepass.common.service;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.experimental.FieldDefaults;
import lombok.extern.log4j.Log4j2;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

import su.ixneren.battlepass.common.config.BattlePassSettings;
import su.ixneren.battlepass.common.config.BattlePassTheme;
import su.ixneren.battlepass.common.data.BattlePassItem;
import su.ixneren.battlepass.common.data.BattlePassItemCommand;
import su.ixneren.battlepass.common.data.BattlePassItemCurrency;
import su.ixneren.battlepass.common.data.BattlePassItemStack;
import su.ixneren.battlepass.common.data.BattlePassShopItem;
import su.ixneren.battlepass.common.data.BattlePassTask;
import su.ixneren.battlepass.common.data.BattlePassTaskProgress;
import su.ixneren.battlepass.common.packets.s2c.S2COpenBattlePass;
import su.ixneren.battlepass.common.storage.BattlePassProgress;
import su.ixneren.battlepass.common.storage.BattlePassStorage;
import su.ixneren.lib.api.billing.BillingApi;
import su.ixneren.lib.api.wallet.WalletApi;

/**
 * Зарегистрированный пропуск со своими настройками, темой и отдельным прогрессом игроков.
 *
 * <p>Новые пропуски регистрируются через {@link BattlePassService#register(String, Supplier)}.
 */
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@Log4j2
public final class BattlePass {
    /**
     * Caps the popular list sent by open: threshold items and default items together never exceed
     * five.
     */
    private static final int MOST_POPULAR_ITEM_LIMIT = 5;
    private static final ZoneId TASK_RESET_ZONE = ZoneId.of("Europe/Moscow");
    /**
     * Accepts reset points such as "6:00" or "21:30"; the hour may have one or two digits, but
     * minutes need two.
     */
    private static final DateTimeFormatter TASK_RESET_TIME_FORMAT =
            DateTimeFormatter.ofPattern("H:mm", Locale.ROOT);

    /**
     * Идентификатор пропуска нельзя переопределить.
     */
    String id;
    /**
     * Asked on every getSettings call rather than cached, so a supplier that returns newly loaded
     * settings takes effect without re-registering the pass.
     */
    Supplier<BattlePassSettings> settings;
    Supplier<BattlePassTheme> theme;

    /**
     * Создаёт легковесного владельца ресурсов пропуска.
     *
     * <p>Конструктор не открывает файлы и не читает прогресс игроков.
     */
    BattlePass(String id, Supplier<BattlePassSettings> settings,
               Supplier<BattlePassTheme> theme) {
        this.id = id;
        this.settings = settings;
        this.theme = theme;
    }

    /**
     * Возвращает неизменяемый идентификатор зарегистрированного пропуска.
     */
    public String getId() {
        return id;
    }

    /**
     * Возвращает настройки пропуска.
     *
     * @return текущие настройки от поставщика
     * @throws NullPointerException если поставщик не вернул настройки
     */
    public BattlePassSettings getSettings() {
        return Objects.requireNonNull(settings.get(), "Не заданы настройки пропуска " + id);
    }

    /** Возвращает визуальную тему пропуска. */
    public BattlePassTheme getTheme() {
        return Objects.requireNonNull(theme.get(), "Не задана тема пропуска " + id);
    }

    /**
     * Возвращает хранилище прогресса именно этого пропуска игрока.
     *
     * @param player игрок, прогресс которого нужно получить
     * @return данные пропуска из хранилища игрока
     */
    public BattlePassProgress getProgress(EntityPlayer player) {
        // Each pass keeps its own entry in the player's storage, keyed by id, so two passes never
        // share XP, tasks or rewards.
        return BattlePassStorage.get(player).getPass(id);
    }

    /**
     * Brings the player's tasks up to date and answers with the most popular shop items: those
     * bought at least mostPopularPurchaseThreshold times on the server, most bought first, then
     * defaultMostPopularItemIds, up to MOST_POPULAR_ITEM_LIMIT, each with its server-wide count.
     */
    public void open(EntityPlayerMP player) {
        // Runs first so that the tasks and the donate bonus are current before the client sees the
        // screen.
        refresh(player);
        BattlePassSettings settings = getSettings();
        // Read from disk on each open, so purchases made since the last open are counted.
        Properties counts = loadPurchaseCounts();
        // Insertion order keeps the ranking, and a default id that is already ranked is not added
        // twice.
        Set<String> popular = new LinkedHashSet<>();
        if (settings.shopEnabled && settings.shop != null) {
            // Example: with counts a=10, b=3, c=7, a threshold of 5 and defaults [b, d, e, f], the
            // ranking gives a, c and the defaults fill the rest up to b, d, e, for a total of
            // five.
            counts.stringPropertyNames().stream()
                    .filter(itemId -> getPurchaseCount(counts, itemId) >= settings.shop.mostPopularPurchaseThreshold)
                    .sorted(Comparator.comparingLong((String itemId) -> getPurchaseCount(counts, itemId)).reversed())
                    .limit(MOST_POPULAR_ITEM_LIMIT)
                    .forEach(popular::add);
            if (settings.shop.defaultMostPopularItemIds != null) {
                for (String itemId : settings.shop.defaultMostPopularItemIds) {
                    if (popular.size() >= MOST_POPULAR_ITEM_LIMIT) break;
                    popular.add(itemId);
                }
            }
        }
        // The counts follow the same set order, so index i of both arrays describes one item.
        // Continuing the example, that gives 10, 7, 3, 0, 0, because ids with no entry count as 0.
        // A disabled shop sends two empty arrays.
        long[] amounts = popular.stream().mapToLong(itemId -> getPurchaseCount(counts, itemId)).toArray();
        new S2COpenBattlePass(id, popular.toArray(new String[0]), amounts).sendToPlayer(player);
    }

    /**
     * Sets the donate-group bonus and rolls the tasks anew when their reset time has passed.
     */
    public void refresh(EntityPlayer player) {
        BattlePassProgress progress = getProgress(player);
        int bonus = 0;
        // The bonus is the largest percent among the player's groups, not their sum. For example,
        // groups mapped to 10 and 25 give 25, and no matching group gives 0.
        for (String group : BillingApi.getDonateGroups(player)) {
            bonus = Math.max(bonus, getSettings().bonusPerDonate.getOrDefault(group, 0));
        }
        // The progress is written only when the value changes.
        if (bonus != progress.getAdditionalPercentXp()) progress.setAdditionalPercentXp(bonus);
        updateTasks(player);
    }

    public void updateTasks(EntityPlayer player) {
        BattlePassProgress progress = getProgress(player);
        long now = System.currentTimeMillis();
        // If none of the reset points parse, getNextResetTime returns Long.MAX_VALUE, and once
        // that value is stored tasks are never rolled again.
        if (now >= progress.getNextResetTasksTime()) {
            progress.setTasks(rollTasks(new Random()), getNextResetTime(now));
        }
    }

    /**
     * amountDefaultTasks different tasks, amountPremiumTasks more marked premium, and one task
     * from each inner list of every universal pool whose level is between 1 and the maximum level.
     */
    List<BattlePassTaskProgress> rollTasks(Random random) {
        BattlePassSettings settings = getSettings();
        List<BattlePassTaskProgress> rolled = new ArrayList<>();
        // The default and premium draws are independent shuffles of the same list, so one task can
        // appear both as a default task and as a premium task.
        for (BattlePassTask task : draw(settings.tasks, settings.amountDefaultTasks, random)) {
            rolled.add(new BattlePassTaskProgress(task, 0, false, false, 0));
        }
        for (BattlePassTask task : draw(settings.tasks, settings.amountPremiumTasks, random)) {
            rolled.add(new BattlePassTaskProgress(task, 0, false, true, 0));
        }
        if (settings.universalTaskPools != null) {
            // Each inner list of a pool adds at most one task, tagged with the level as its last
            // constructor argument; ordinary tasks get 0 there.
            settings.universalTaskPools.forEach((level, pools) -> {
                // Levels outside 1 to getMaxLevel and null entries are skipped rather than failing
                // the whole roll.
                if (level < 1 || level > settings.getMaxLevel() || pools == null) return;
                for (List<BattlePassTask> pool : pools) {
                    for (BattlePassTask task : draw(pool, 1, random)) {
                        rolled.add(new BattlePassTaskProgress(task, 0, false, false, level));
                    }
                }
            });
        }
        return rolled;
    }

    private static List<BattlePassTask> draw(List<BattlePassTask> tasks, int amount, Random random) {
        if (tasks == null) return Collections.emptyList();
        // The copy keeps the configured list unshuffled, and nulls are removed before counting so
        // they never take a slot.
        List<BattlePassTask> shuffled = new ArrayList<>(tasks);
        shuffled.removeIf(Objects::isNull);
        Collections.shuffle(shuffled, random);
        // Clamped at both ends: a negative amount yields an empty list, and an amount larger than
        // the pool yields all of it. For example, 4 tasks with amount 6 gives all 4 in random
        // order.
        return shuffled.subList(0, Math.max(0, Math.min(amount, shuffled.size())));
    }

    /**
     * The first of resetTasksTimePoints after now, in Moscow time, as epoch milliseconds. A point
     * that does not parse is skipped.
     */
    long getNextResetTime(long now) {
        // Reset points are wall-clock times in Moscow, whatever the server's own zone is.
        ZonedDateTime current = Instant.ofEpochMilli(now).atZone(TASK_RESET_ZONE);
        long next = Long.MAX_VALUE;
        for (String point : getSettings().resetTasksTimePoints) {
            LocalTime time;
            try {
                time = LocalTime.parse(point, TASK_RESET_TIME_FORMAT);
            } catch (RuntimeException e) {
                log.warn("Некорректное время сброса заданий \"{}\" в пропуске {}", point, id);
                continue;
            }
            ZonedDateTime at = current.toLocalDate().atTime(time).atZone(TASK_RESET_ZONE);
            // A point that is not strictly after now moves to the next day, so a point equal to
            // now never gives a reset time that has already passed. Example: at 23:30, "6:00"
            // becomes tomorrow at 6:00 and "23:00" becomes tomorrow at 23:00; the minimum,
            // tomorrow at 6:00, wins.
            if (!at.isAfter(current)) at = current.toLocalDate().plusDays(1).atTime(time).atZone(TASK_RESET_ZONE);
            next = Math.min(next, at.toInstant().toEpochMilli());
        }
        return next;
    }

    /**
     * Moves the player's tasks of this type whose data is empty or matches. A universal task
     * moves only once the player's level has reached its unlock level.
     */
    public void addTaskProgress(EntityPlayer player, String type, Predicate<String> dataMatches, int amount) {
        BattlePassProgress progress = getProgress(player);
        // The level is computed once from XP and shared by the check on every task.
        int level = getSettings().getLevel(progress.getXp());
        // A task whose data is null or empty counts toward any event of its type; otherwise the
        // caller's predicate decides whether the event's data matches.
        progress.addTaskProgress(type, task -> (!task.isUniversal() || level >= task.unlockLevel)
                && (task.task.data == null || task.task.data.isEmpty() || dataMatches.test(task.task.data)), amount);
    }

    /**
     * Gives the XP of an ended task: getTaskXp plus the donate-group percent, floored.
     */
    public void takeTaskXp(EntityPlayerMP player, String taskId) {
        BattlePassSettings settings = getSettings();
        BattlePassProgress progress = getProgress(player);
        BattlePassTaskProgress task = progress.getTasks().stream()
                .filter(t -> t != null && t.task != null && t.getId().equals(taskId) && t.isEnded() && !t.completed)
                .findFirst().orElse(null);
        if (task == null || task.premium && !progress.isPremium()) {
            log.info("{}: задание {} пропуска {} нельзя забрать", player.func_70005_c_(), taskId, id);
            return;
        }
        int xp = settings.getTaskXp(task);
        // Example: 150 XP with a 25 percent bonus adds floor(37.5) = 37, for 187 in total.
        xp += (int) Math.floor(xp * progress.getAdditionalPercentXp() / 100.0d);
        // The sum is taken as a long before limitXp caps it, so adding the XP cannot overflow an
        // int.
        progress.completeTask(task, settings.limitXp((long) progress.getXp() + xp));
    }

    /**
     * level is the one-based number on the frame; its rewards are getRewards(level - 1, prem).
     */
    public void takeReward(EntityPlayerMP player, int level, boolean prem) {
        // A null refusal means the claim is allowed; any other value is the logged reason.
        String refusal = getRewardRefusal(player, level, prem);
        if (refusal != null) {
            log.info("{}: награда {} уровня {} пропуска {} не выдана: {}", player.func_70005_c_(), prem ? "premium" : "free", level, id, refusal);
            return;
        }
        giveRewards(player, level, prem);
    }

    public void takeAllRewards(EntityPlayerMP player) {
        int level = getSettings().getLevel(getProgress(player).getXp());
        // Both tracks of every reached level are tried, and taken, empty or non-premium slots are
        // silently skipped by the refusal check.
        for (int i = 1; i <= level; i++) {
            if (getRewardRefusal(player, i, false) == null) giveRewards(player, i, false);
            if (getRewardRefusal(player, i, true) == null) giveRewards(player, i, true);
        }
    }

    private String getRewardRefusal(EntityPlayer player, int level, boolean prem) {
        BattlePassSettings settings = getSettings();
        BattlePassProgress progress = getProgress(player);
        // The level check comes first, so the getRewards index below is always between 0 and the
        // reached level minus one.
        if (level < 1 || level > settings.getLevel(progress.getXp())) return "уровень не достигнут";
        if (progress.isTakenReward(level, prem)) return "уже получена";
        if (settings.getRewards(level - 1, prem).isEmpty()) return "наград нет";
        if (prem && !(settings.premiumEnabled && progress.isPremium())) return "нет премиума";
        return null;
    }

    private void giveRewards(EntityPlayerMP player, int level, boolean prem) {
        // All items are given before the slot is marked as taken.
        getSettings().getRewards(level - 1, prem).forEach(reward -> give(player, reward.getItem()));
        getProgress(player).setTakenReward(level, prem);
    }

    /**
     * A stack goes into the inventory (what does not fit is dropped at the player), a command is
     * run as the server, a currency is credited to the wallet.
     */
    private void give(EntityPlayerMP player, BattlePassItem item) {
        if (item instanceof BattlePassItemStack stack) {
            ItemStack itemStack = stack.getStack();
            if (!player.field_71071_by.func_70441_a(itemStack)) player.func_71019_a(itemStack, false);
        } else if (item instanceof BattlePassItemCommand command) {
            MinecraftServer server = MinecraftServer.func_71276_C();
            // %username% and %uuid% in the command are replaced with this player's name and UUID
            // before it runs.
            server.func_71187_D().func_71556_a(server, command.getCommand()
                    .replace("%username%", player.func_70005_c_())
                    .replace("%uuid%", player.func_110124_au().toString()));
        } else if (item instanceof BattlePassItemCurrency currency) {
            // Other item types fall through and give nothing.
            WalletApi.add(player, currency.getCurrency(), currency.getAmount());
        }
    }

    public void buyPass(EntityPlayerMP player) {
        BattlePassSettings settings = getSettings();
        BattlePassProgress progress = getProgress(player);
        if (!settings.premiumEnabled || progress.isPremium()) {
            log.info("{}: премиум пропуска {} недоступен или уже куплен", player.func_70005_c_(), id);
        } else if (!BillingApi.charge(player, settings.getDiscountedPrice(), "Премиум пропуска " + id)) {
            log.info("{}: оплата премиума пропуска {} не прошла", player.func_70005_c_(), id);
        } else {
            progress.setPremium(true);
        }
    }

    /**
     * levels is the number of levels bought; price must be the current offer for it.
     */
    public void buyLevels(EntityPlayerMP player, int levels, int price) {
        BattlePassSettings settings = getSettings();
        BattlePassProgress progress = getProgress(player);
        // Offers are keyed by the number of levels. Example: priceLevelUp {5=100} with levels 5
        // and price 100 passes; price 90 is refused.
        Integer offer = settings.priceLevelUp == null ? null : settings.priceLevelUp.get(levels);
        // offer != price unboxes the Integer, so values are compared, not references. The null
        // check runs first, which keeps that unboxing from throwing.
        if (offer == null || offer != price || !settings.canBuyLevels(progress.getXp(), levels)) {
            log.info("{}: покупка {} уровней за {} в пропуске {} недоступна", player.func_70005_c_(), levels, price, id);
        } else if (!BillingApi.charge(player, price, "Уровни пропуска " + id + ": " + levels)) {
            log.info("{}: оплата {} уровней пропуска {} не прошла", player.func_70005_c_(), levels, id);
        } else {
            // The long product avoids int overflow before limitXp caps it. Example: 5 levels at
            // 1000 XP per level adds 5000.
            progress.setXp(settings.limitXp(progress.getXp() + (long) levels * settings.xpPerLevel));
        }
    }

    public void buyItem(EntityPlayerMP player, String itemId) {
        BattlePassSettings settings = getSettings();
        BattlePassProgress progress = getProgress(player);
        BattlePassShopItem item = !settings.shopEnabled || settings.shop == null || settings.shop.items == null ? null
                : settings.shop.items.stream().filter(i -> i != null && i.getId().equals(itemId)).findFirst().orElse(null);
        // Currency is taken in the last check, so it leaves the wallet only after every other
        // condition has passed.
        String refusal = item == null ? "нет в магазине"
                : item.isPremium() && !progress.isPremium() ? "нет премиума"
                : item.isLockedByLevel(settings.getLevel(progress.getXp())) ? "уровень не достигнут"
                : item.isOutOfStock(progress.getPurchasedShopItemAmount(itemId)) ? "нет в наличии"
                : !WalletApi.take(player, settings.shop.currency, item.getPrice()) ? "не хватает валюты"
                : null;
        if (refusal != null) {
            log.info("{}: предмет {} пропуска {} не куплен: {}", player.func_70005_c_(), itemId, id, refusal);
            return;
        }
        give(player, item.getItem());
        // The purchase is recorded for the player, which feeds the stock check, and then
        // server-wide, which feeds the popularity ranking in open.
        progress.addPurchasedShopItem(itemId);
        countPurchase(itemId);
    }

    /**
     * Server-wide purchase counts of this pass's shop items, kept in the world folder.
     */
    private File getPurchaseCountsFile() {
        return new File(DimensionManager.getCurrentSaveRootDirectory(), "metabattlepass/purchases_" + id + ".properties");
    }

    private static long getPurchaseCount(Properties counts, String itemId) {
        // A missing entry counts as 0. A value that is not a number throws NumberFormatException.
        return Long.parseLong(counts.getProperty(itemId, "0"));
    }

    private Properties loadPurchaseCounts() {
        Properties counts = new Properties();
        File file = getPurchaseCountsFile();
        // A missing file gives empty counts. A read error is logged and returns whatever was
        // loaded before the error.
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                counts.load(reader);
            } catch (IOException e) {
                log.error("Не удалось прочитать {}", file, e);
            }
        }
        return counts;
    }

    private void countPurchase(String itemId) {
        // Each purchase rereads and rewrites the whole file.
        Properties counts = loadPurchaseCounts();
        counts.setProperty(itemId, String.valueOf(getPurchaseCount(counts, itemId) + 1));
        File file = getPurchaseCountsFile();
        try {
            // Creates the metabattlepass folder before the first write.
            Files.createDirectories(file.getParentFile().toPath());
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                counts.store(writer, null);
            }
        } catch (IOException e) {
            log.error("Не удалось записать {}", file, e);
        }
    }
}
