/*
 * Drives task progress for every enabled pass from game events. Handlers on the Forge and FML
 * buses turn logins, end-of-tick player updates, entity deaths and block breaks into calls to
 * BattlePass.refresh, updateTasks and addTaskProgress. Each addTaskProgress call carries a
 * predicate that the task's data string must pass. Per-player state sits in two weak maps keyed by
 * the player object, so a new login, being a new entity, counts from zero. init must run after
 * construction, or no handler is ever called.
 */
package su.ixneren.battlepass.common.service;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.world.BlockEvent;

import su.ixneren.component.ComponentHelper;
import su.ixneren.component.annotation.Component;
import su.ixneren.component.annotation.PostConstruct;

/**
 * Keeps the players' tasks and donate bonus up to date and moves the tasks by play time, kills,
 * broken blocks and vanilla statistics ("mc-stat.jump" follows "stat.jump").
 */
@Component
public class BattlePassTaskService {
    private static final int TICKS_PER_SECOND = 20;
    /**
     * Twenty ticks a second make 1200 a minute, and each full minute adds one to playtime tasks.
     */
    private static final int TICKS_PER_MINUTE = 1200;
    private static final String STAT_TASK_PREFIX = "mc-stat.";

    /**
     * Ticks counted per player entity since it was first seen here; weak keys let entities of
     * players who left be collected.
     */
    private final Map<EntityPlayer, Integer> playTicks = new WeakHashMap<>();
    /**
     * The last value read of each tracked statistic, so a task moves only by what grew since.
     */
    private final Map<EntityPlayer, Map<String, Integer>> seenStats = new WeakHashMap<>();

    /**
     * Both buses are needed: death and block-break events come on the Forge bus, player tick and
     * login events on the FML bus.
     */
    @PostConstruct
    public void init() {
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(this);
    }

    /**
     * Looked up on every event, so passes registered or switched off at run time count from the
     * next event.
     */
    private List<BattlePass> getEnabledPasses() {
        return ComponentHelper.get(BattlePassService.class).getAll().stream()
                .filter(pass -> pass.getSettings().enabled)
                .toList();
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players are handled; each enabled pass refreshes this player's progress at
        // login.
        if (event.player instanceof EntityPlayerMP) getEnabledPasses().forEach(pass -> pass.refresh(event.player));
    }

    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, so a tick adds one rather than two, and client-side players
        // are skipped.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof EntityPlayerMP player)) return;
        // merge stores 1 for a new player and adds 1 after that, returning the new count: tick 20
        // updates tasks, tick 1200 adds a playtime minute.
        int ticks = playTicks.merge(player, 1, Integer::sum);
        List<BattlePass> passes = getEnabledPasses();
        for (BattlePass pass : passes) {
            if (ticks % TICKS_PER_SECOND == 0) pass.updateTasks(player);
            // Playtime tasks accept any data string, so the predicate is always true.
            if (ticks % TICKS_PER_MINUTE == 0) pass.addTaskProgress(player, "playtime", data -> true, 1);
        }
        // Statistics are read every tick, so growth shows up on the next tick, not the next
        // second.
        trackStats(player, passes);
    }

    private void trackStats(EntityPlayerMP player, List<BattlePass> passes) {
        Set<String> types = new HashSet<>();
        for (BattlePass pass : passes) {
            // Collects the mc-stat. types that any enabled pass tracks for this player; the set
            // merges duplicates across passes.
            for (String type : pass.getProgress(player).getTrackedTaskTypes()) {
                if (type.startsWith(STAT_TASK_PREFIX)) types.add(type);
            }
        }
        Map<String, Integer> seen = seenStats.computeIfAbsent(player, p -> new HashMap<>());
        // A statistic no task follows any more starts afresh when one does again.
        seen.keySet().retainAll(types);
        for (String type : types) {
            // "mc-stat.jump" becomes "stat.jump" for the StatList lookup; a name it does not know
            // gives null and is skipped.
            StatBase stat = StatList.func_151177_a("stat." + type.substring(STAT_TASK_PREFIX.length()));
            if (stat == null) continue;
            int value = player.func_147099_x().func_77444_a(stat);
            // The first read only stores a baseline, so what the statistic held before tracking
            // began never counts: readings of 7 then 10 jumps add 3.
            Integer previous = seen.put(type, value);
            if (previous != null && value > previous) {
                // Every enabled pass gets the growth; a value that falls adds nothing but becomes
                // the new baseline.
                passes.forEach(pass -> pass.addTaskProgress(player, type, data -> true, value - previous));
            }
        }
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent event) {
        // Credit goes only when the entity returned by the source's func_76346_g is a server
        // player.
        if (!(event.source.func_76346_g() instanceof EntityPlayerMP player)) return;
        String name = EntityList.func_75621_b(event.entityLiving);
        // Task data is compared ignoring case, so a task with data "zombie" counts a kill whose
        // name is "Zombie".
        getEnabledPasses().forEach(pass -> pass.addTaskProgress(player, "kill", data -> data.equalsIgnoreCase(name), 1));
    }

    @SubscribeEvent
    public void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof EntityPlayerMP player)) return;
        GameRegistry.UniqueIdentifier block = GameRegistry.findUniqueIdentifierFor(event.block);
        // Builds an id such as "minecraft:obsidian:0", which must equal the task's data exactly.
        String id = block.modId + ":" + block.name + ":" + event.blockMetadata;
        getEnabledPasses().forEach(pass -> pass.addTaskProgress(player, "break-block", id::equals, 1));
    }
}
