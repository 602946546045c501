/*
 * Holds the look and target of the pass banner: an on/off switch, the id of the pass it opens, the
 * banner and rotating-rays textures with their sizes, and two glow colours.
 */
package su.ixneren.battlepass.common.config;

import su.ixneren.config.api.annotation.Config;

public class BattlePassBannerSettings {

    public boolean enabled = true;
    @Config.Comment("Какой пропуск открывает баннер: default или идентификатор из реестра, например halloween_2026. Баннер скрывается, если выбранный пропуск отсутствует или отключён.")
    public String passId = "default";
    @Config.Comment("Текстура баннера в формате namespace:textures/path.png. Пустое значение скрывает баннер.")
    public String image = "metabattlepass:textures/escape/banner.png";
    public int width = 668;
    public int height = 380;
    @Config.Comment("Текстура вращающихся лучей. Пустое значение отключает лучи.")
    public String raysImage = "metabattlepass:textures/escape/rays.png";
    public int raysWidth = 992;
    public int raysHeight = 1048;
    @Config.Comment("Цвета двух свечений в формате ARGB. Нулевая прозрачность скрывает соответствующее свечение.")
    public int primaryGlow = 0xFFFFF500;
    public int secondaryGlow = 0xFFFF8000;
}
