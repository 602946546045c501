// Stand-in for Minecraft 1.7.10 (host): a player's statistic values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatFileWriter {
    protected final Map<StatBase, Integer> values = new HashMap<>();

    public int func_77444_a(StatBase stat) {
        return values.getOrDefault(stat, 0);
    }

    public void increaseStat(StatBase stat, int amount) {
        values.merge(stat, amount, Integer::sum);
    }
}
