// Stand-in for Minecraft 1.7.10 (host): a statistic.
package net.minecraft.stats;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class StatBase {
    /** The id, such as "stat.jump". */
    public final String field_75975_e;
}
