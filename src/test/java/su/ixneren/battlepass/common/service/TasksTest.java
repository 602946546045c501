/*
 * Tests how tasks are rolled, when they reset and how each task type moves. The rolling checks
 * count tasks by premium flag and unlock level in the client's synced progress. The reset checks
 * compare next-reset times in Moscow time, including invalid reset points. The movement checks use
 * host commands that play, kill, break and jump, then read the task progress.
 */
package su.ixneren.battlepass.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.battlepass.TestGame;
import su.ixneren.battlepass.common.config.BattlePassSettings;
import su.ixneren.battlepass.common.data.BattlePassTask;
import su.ixneren.battlepass.common.data.BattlePassTaskProgress;
import su.ixneren.battlepass.common.storage.BattlePassProgress;
import su.ixneren.common.util.ArrayUtils;
import su.ixneren.component.ComponentHelper;

class TasksTest {

    /**
     * Tasks of one pass with the given premium flag and unlock level, as the client sees them;
     * level 0 means the daily ones.
     */
    private static List<BattlePassTaskProgress> tasks(String passId, boolean premium, int unlockLevel) {
        return TestGame.clientProgress(passId).getTasks().stream()
                .filter(task -> task.premium == premium && task.unlockLevel == unlockLevel)
                .toList();
    }

    private static int progress(String type) {
        // Progress of the first free daily task of that type; throws if none was rolled.
        return tasks("default", false, 0).stream().filter(task -> task.task.type.equals(type)).findFirst().orElseThrow().progress;
    }

    private static long moscow(String time) {
        // Reads a local Moscow time as epoch milliseconds, to compare with getNextResetTime.
        return ZonedDateTime.parse(time + "+03:00[Europe/Moscow]").toInstant().toEpochMilli();
    }

    @Test
    void loginRollsTheTasks() {
        TestGame.login("Roller");
        // Four distinct free daily tasks are rolled, and two premium ones.
        assertEquals(4, tasks("default", false, 0).stream().map(task -> task.task.getId()).distinct().count());
        assertEquals(2, tasks("default", true, 0).size());
        for (int level : new int[] {100, 125, 150}) {
            assertEquals(2, tasks("default", false, level).size());
        }
        // 4 + 2 + 2 × 3 universal = 12.
        assertEquals(12, TestGame.clientProgress("default").getTasks().size());
        assertTrue(TestGame.clientProgress("default").getNextResetTasksTime() > System.currentTimeMillis());

        // A finite pass of two levels rolls no universal tasks above them.
        BattlePassSettings finite = new BattlePassSettings();
        // Without repeat rewards the pass ends at its last level, so no universal tasks above it
        // are rolled.
        finite.defaultRepeatRewards = null;
        finite.premiumRepeatRewards = null;
        finite.amountDefaultTasks = 2;
        // Adds a pool of one task unlocked at level 2.
        finite.universalTaskPools.put(2, List.of(finite.tasks.subList(0, 1)));
        ComponentHelper.get(BattlePassService.class).register("finite", () -> finite);
        TestGame.login("Roller");
        assertEquals(2, tasks("finite", false, 0).stream().map(task -> task.task.getId()).distinct().count());
        assertEquals(1, tasks("finite", false, 2).size());
        // 2 free + 2 premium + 1 universal = 5.
        assertEquals(5, TestGame.clientProgress("finite").getTasks().size());
    }

    @Test
    void nextResetIsTheNextPointInMoscowTime() {
        BattlePass pass = TestGame.pass("default");
        // A time before a reset point maps to that point on the same day, and a time after the
        // last point maps to the next midnight.
        assertEquals(moscow("2026-12-15T12:00"), pass.getNextResetTime(moscow("2026-12-15T10:30")));
        assertEquals(moscow("2026-12-15T12:00"), pass.getNextResetTime(moscow("2026-12-15T06:00")));
        assertEquals(moscow("2026-12-16T00:00"), pass.getNextResetTime(moscow("2026-12-15T19:45")));

        String[] points = pass.getSettings().resetTasksTimePoints;
        try {
            // "25:00" and "noon" are not valid times and are skipped, so "7:30" is the only point
            // and lies on the next day.
            pass.getSettings().resetTasksTimePoints = new String[] {"25:00", "7:30", "noon"};
            assertEquals(moscow("2026-12-16T07:30"), pass.getNextResetTime(moscow("2026-12-15T08:00")));
        } finally {
            pass.getSettings().resetTasksTimePoints = points;
        }
    }

    @Test
    void eachTaskTypeMovesThroughTheHostsEvents() {
        TestGame.login("Player");
        TestGame.execute("play 4");
        assertEquals(4, progress("playtime"));
        for (int i = 0; i < 5; i++) {
            TestGame.execute("kill Skeleton");
            TestGame.execute("break minecraft:dirt:0");
        }
        TestGame.execute("jump 3");
        assertEquals(5, progress("kill"));
        assertEquals(5, progress("break-block"));
        // Jumps come through the statistic, so "mc-stat.jump" follows vanilla's jump count.
        assertEquals(3, progress("mc-stat.jump"));
        TestGame.execute("jump 4");
        // Four more jumps would make 7, but progress stops at 5.
        assertEquals(5, progress("mc-stat.jump"));
        // The actions above also move every premium daily task.
        assertTrue(tasks("default", true, 0).stream().allMatch(task -> task.progress > 0));
    }

    @Test
    void tasksMoveOnlyWhenTheirRulesAllow() {
        BattlePassSettings mine = new BattlePassSettings();
        mine.tasks = ArrayUtils.createArrayList(new BattlePassTask("break-block", "", "Обсидиан", 5, "minecraft:obsidian:0", 1F, 10),
                new BattlePassTask("kill", "", "Зомби", 5, "zombie", 1F, 10));
        mine.amountPremiumTasks = 0;
        // A universal kill task with empty data, unlocked at level 3.
        mine.universalTaskPools = Map.of(3, List.of(List.of(new BattlePassTask("kill", "", "Любой", 5, "", 1F, 10))));
        ComponentHelper.get(BattlePassService.class).register("mine", () -> mine);
        EntityPlayerMP player = TestGame.login("Miner");

        TestGame.execute("break minecraft:stone:0");
        TestGame.execute("kill Skeleton");
        // Stone and a skeleton match neither the obsidian nor the zombie task.
        assertTrue(tasks("mine", false, 0).stream().allMatch(task -> task.progress == 0));
        assertEquals(0, tasks("mine", false, 3).get(0).progress);

        TestGame.execute("break minecraft:obsidian:0");
        TestGame.execute("kill Zombie");
        assertTrue(tasks("mine", false, 0).stream().allMatch(task -> task.progress == 1));
        // The level-3 task stays locked while the player is below that level.
        assertEquals(0, tasks("mine", false, 3).get(0).progress);

        BattlePassProgress progress = TestGame.pass("mine").getProgress(player);
        progress.setXp(300);
        TestGame.execute("kill Zombie");
        // At 300 xp the task unlocks, and its empty data counts any kill.
        assertEquals(1, tasks("mine", false, 3).get(0).progress);

        // Not reset before the time, then rolled anew within a second once it has passed.
        for (int i = 0; i < 20; i++) TestGame.execute("");
        assertEquals(2, tasks("mine", false, 0).stream().filter(task -> task.task.type.equals("kill")).findFirst().orElseThrow().progress);
        // A reset time one millisecond in the past makes the next per-second update roll the tasks
        // anew.
        progress.setTasks(new ArrayList<>(progress.getTasks()), System.currentTimeMillis() - 1);
        for (int i = 0; i < 20; i++) TestGame.execute("");
        assertTrue(TestGame.clientProgress("mine").getTasks().stream().allMatch(task -> task.progress == 0));
        // The new tasks get a reset time in the future again.
        assertTrue(TestGame.clientProgress("mine").getNextResetTasksTime() > System.currentTimeMillis());
    }
}
