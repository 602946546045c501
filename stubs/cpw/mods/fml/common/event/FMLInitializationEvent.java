// Stand-in for FML 1.7.10 (host): the lifecycle event passed to @Mod.EventHandler methods.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
