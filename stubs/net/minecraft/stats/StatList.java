// Stand-in for Minecraft 1.7.10 (host): the vanilla statistics the console raises.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatList {
    private static final Map<String, StatBase> BY_ID = new HashMap<>();
    public static final StatBase JUMP = register("stat.jump");
    /** Counts ticks, as in the game. */
    public static final StatBase PLAY_ONE_MINUTE = register("stat.playOneMinute");
    public static final StatBase MOB_KILLS = register("stat.mobKills");

    private static StatBase register(String id) {
        StatBase stat = new StatBase(id);
        BY_ID.put(id, stat);
        return stat;
    }

    /** The statistic with that id, or null. */
    public static StatBase func_151177_a(String id) {
        return BY_ID.get(id);
    }
}
