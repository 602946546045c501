// Stand-in for Forge 1.7.10 (host): where the world is saved.
package net.minecraftforge.common;

import java.io.File;

public class DimensionManager {
    /** <gameDir>/world. */
    public static File getCurrentSaveRootDirectory() {
        // Never null here, unlike Forge.
        return new File(System.getProperty("minecraft.gameDir", "run"), "world");
    }
}
