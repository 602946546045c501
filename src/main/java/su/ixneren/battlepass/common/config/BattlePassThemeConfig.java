/*
 * Wraps one default BattlePassTheme in a config named theme under the metabattlepass directory,
 * annotated Sync2Client.
 */
package su.ixneren.battlepass.common.config;

import su.ixneren.config.api.annotation.Config;

@Config
@Config.Sync2Client
@Config.Directory("metabattlepass")
@Config.Name("theme")
public class BattlePassThemeConfig {
    public BattlePassTheme theme = new BattlePassTheme();
}
