// Stand-in for Minecraft 1.7.10 (host): the server's player, with its statistics file.
package net.minecraft.entity.player;

import java.io.File;

import net.minecraft.stats.StatisticsFile;
import net.minecraftforge.common.DimensionManager;

public class EntityPlayerMP extends EntityPlayer {
    /**
     * Each instance loads its own copy; Minecraft's server caches one per UUID.
     */
    private final StatisticsFile stats =
            new StatisticsFile(new File(DimensionManager.getCurrentSaveRootDirectory(), "stats/" + func_110124_au() + ".json"));

    public EntityPlayerMP(String name) {
        super(name);
    }

    public StatisticsFile func_147099_x() {
        return stats;
    }
}
