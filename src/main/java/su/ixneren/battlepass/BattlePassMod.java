/*
 * Forge entry point for the battle pass mod; after post-initialization it requests the escape-menu
 * banner component and the task service from the component container.
 */
package su.ixneren.battlepass;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;

import su.ixneren.battlepass.client.gui.BattlePassEscapeExtension;
import su.ixneren.battlepass.common.service.BattlePassTaskService;
import su.ixneren.component.ComponentHelper;

@Mod(
        modid = Reference.MOD_ID,
        name = Reference.MOD_NAME,
        version = Reference.VERSION,
        dependencies = Reference.DEPENDENCIES,
        acceptedMinecraftVersions = "[1.7.10]",
        acceptableRemoteVersions = "*"
)
public class BattlePassMod {
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // Both returned instances are discarded, so only the act of requesting each component at
        // this stage matters.
        ComponentHelper.get(BattlePassEscapeExtension.class);
        ComponentHelper.get(BattlePassTaskService.class);
    }
}
