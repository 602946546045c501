// Stand-in for Minecraft 1.7.10 (host): the vanilla block constants the code uses.
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;

public class Blocks {
    /** Dirt. */
    public static final Block field_150346_d = GameRegistry.findBlock("minecraft", "dirt");
}
