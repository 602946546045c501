package su.ixneren.battlepass.common.service;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import su.ixneren.battlepass.common.config.BattlePassConfig;
import su.ixneren.battlepass.common.config.BattlePassSettings;
import su.ixneren.battlepass.common.config.BattlePassTheme;
import su.ixneren.battlepass.common.config.BattlePassThemeConfig;
import su.ixneren.component.ComponentHelper;
import su.ixneren.component.annotation.Component;

/**
 * Реестр доступных пропусков.
 */
@Component
public final class BattlePassService {
    public static final String DEFAULT_ID = "default";

    /**
     * LinkedHashMap keeps registration order, so getAll lists the default pass first, then the
     * others as they were registered.
     */
    private final Map<String, BattlePass> passes = new LinkedHashMap<>();

    public BattlePassService() {
        // Settings are read from the BattlePassConfig component on each call, not captured when
        // the pass is registered.
        register(DEFAULT_ID, () -> ComponentHelper.get(BattlePassConfig.class).settings);
    }

    /**
     * Регистрирует пропуск с основной темой.
     *
     * @param id уникальный идентификатор пропуска
     * @param settings поставщик общих настроек пропуска
     * @return владелец ресурсов зарегистрированного пропуска
     * @throws NullPointerException если настройки не предоставлены
     * @throws IllegalArgumentException если id некорректен или уже занят
     */
    public BattlePass register(String id, Supplier<BattlePassSettings> settings) {
        // The shared theme is also read from BattlePassThemeConfig on each call.
        return register(id, settings, () -> ComponentHelper.get(BattlePassThemeConfig.class).theme);
    }

    /**
     * Регистрирует пропуск с собственной темой.
     *
     * @param theme визуальные настройки пропуска
     */
    public BattlePass register(String id, Supplier<BattlePassSettings> settings, Supplier<BattlePassTheme> theme) {
        // An id has 1 to 128 characters: lowercase letters, digits, '_', '.', '-', and it cannot
        // start with '.' or '-'. For example "summer_2" passes, while "Summer" and ".x" are
        // rejected.
        if (id == null || !id.matches("[a-z0-9_][a-z0-9_.-]{0,127}"))
            throw new IllegalArgumentException("Некорректный идентификатор пропуска: " + id);
        Objects.requireNonNull(settings, "Не задан поставщик настроек пропуска");
        Objects.requireNonNull(theme, "Не задан поставщик темы пропуска");
        // All checks run before put, so a failed registration leaves the map unchanged.
        if (passes.containsKey(id)) throw new IllegalArgumentException("Пропуск уже зарегистрирован: " + id);

        BattlePass pass = new BattlePass(id, settings, theme);
        passes.put(id, pass);
        return pass;
    }

    /**
     * Returns null for an unknown id. S2COpenBattlePass checks for this.
     */
    public BattlePass get(String id) {
        return passes.get(id);
    }

    /**
     * Returns null for an unknown pass and for one whose settings are not enabled, so requests
     * for either change nothing.
     */
    public BattlePass getEnabled(String id) {
        BattlePass pass = get(id);
        return pass != null && pass.getSettings().enabled ? pass : null;
    }

    public Collection<BattlePass> getAll() {
        // This is a read-only view that also shows passes registered later.
        return Collections.unmodifiableCollection(passes.values());
    }
}
