// Stand-in for the maker's player-storage library: its mod class, which starts the storage service.
package su.ixneren.forgestarter;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import su.ixneren.component.ComponentHelper;
import su.ixneren.forgestarter.common.service.storage.StorageService;

@Mod(modid = "forgestartermod", name = "forgestartermod", version = "1.0.0")
public class ForgeStarterMod {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ComponentHelper.get(StorageService.class);
    }
}
