package su.ixneren.battlepass.common.service;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.experimental.FieldDefaults;
import lombok.extern.log4j.Log4j2;

import net.minecraft.entity.player.EntityPlayer;

import su.ixneren.battlepass.common.config.BattlePassSettings;
import su.ixneren.battlepass.common.config.BattlePassTheme;
import su.ixneren.battlepass.common.storage.BattlePassProgress;
import su.ixneren.battlepass.common.storage.BattlePassStorage;

/**
 * Зарегистрированный пропуск со своими настройками, темой и отдельным прогрессом игроков.
 *
 * <p>Новые пропуски регистрируются через {@link BattlePassService#register(String, Supplier)}.
 */
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
@Log4j2
public final class BattlePass {
    private static final int MOST_POPULAR_ITEM_LIMIT = 5;
    private static final ZoneId TASK_RESET_ZONE = ZoneId.of("Europe/Moscow");
    private static final DateTimeFormatter TASK_RESET_TIME_FORMAT =
            DateTimeFormatter.ofPattern("H:mm", Locale.ROOT);

    /**
     * Идентификатор пропуска нельзя переопределить.
     */
    String id;
    /**
     * Both suppliers are called on every getSettings or getTheme call, so a changed result shows
     * up without registering again.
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
        // Package-private, so passes come from BattlePassService.register, which checks the id and
        // the suppliers first.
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
        // Putting the id in the message shows which pass has no settings.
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
        // Progress is looked up by this pass's id in the player's storage, so each pass keeps its
        // own progress.
        return BattlePassStorage.get(player).getPass(id);
    }
}
