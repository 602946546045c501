/*
 * Root configuration object, annotated for client sync and the metabattlepass directory, which
 * groups the pass settings with the banner settings.
 */
package su.ixneren.battlepass.common.config;

import su.ixneren.config.api.annotation.Config;

@Config
@Config.Sync2Client
@Config.Directory("metabattlepass")
public class BattlePassConfig {

    public BattlePassSettings settings = new BattlePassSettings();

    @Config.Comment("Баннер в Escape-меню: оформление и пропуск, открываемый по нажатию.")
    public BattlePassBannerSettings escapeBanner = new BattlePassBannerSettings();

}
