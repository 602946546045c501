/*
 * Holds one player's state for a single battle pass: XP, premium flag, an XP bonus percentage, the
 * current task roll with its reset time, claimed reward keys and per-item shop purchase counts.
 * The values live in NBT property fields, and save and load hand this object to NBTProperties.
 * Each setter reports its change to the owning BattlePassStorage through markDirty. A derived set
 * of task types that are still in play is rebuilt after a load, after a new roll and after
 * progress changes, and addTaskProgress uses it to skip types that no active task has.
 */
package su.ixneren.battlepass.common.storage;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

import su.ixneren.battlepass.common.data.BattlePassTaskProgress;
import su.ixneren.forgestarter.common.util.nbt.NBTBoolean;
import su.ixneren.forgestarter.common.util.nbt.NBTInt;
import su.ixneren.forgestarter.common.util.nbt.NBTList;
import su.ixneren.forgestarter.common.util.nbt.NBTLong;
import su.ixneren.forgestarter.common.util.nbt.NBTMap;
import su.ixneren.forgestarter.common.util.nbt.NBTProperties;
import su.ixneren.forgestarter.common.util.nbt.NBTSet;

public final class BattlePassProgress {

    /**
     * Owner that supplies the player and receives the dirty flag; each setter reports its change
     * through it.
     */
    private final BattlePassStorage owner;
    private final String passId;

    private final NBTInt xp = NBTInt.of("xp");
    private final NBTBoolean
            premium =
            NBTBoolean.of("premium");
    private final NBTInt
            additionalPercentXp =
            NBTInt.of(
                    "additionalPercentXp"
            );
    private final NBTLong
            nextResetTasksTime =
            NBTLong.of(
                    "nextResetTasksTime"
            );
    private final NBTList<BattlePassTaskProgress>
            tasks =
            NBTList.java(
                    "tasks",
                    BattlePassTaskProgress.class);
    private final NBTSet<String>
            takenRewards =
            NBTSet.java(
                    "takenRewards", String.class);
    private final NBTMap<String, Integer>
            purchasedShopItems =
            NBTMap.java(
                    "purchasedShopItems",
                    Integer.class
            );
    /**
     * Derived from tasks rather than stored for its own sake; rebuildTrackedTaskTypes empties and
     * refills it.
     */
    private final Set<String>
            trackedTaskTypes =
            new HashSet<>();

    /**
     * Package-private, so instances are created inside this package, as BattlePassStorage does,
     * passing itself as owner.
     */
    BattlePassProgress(
            BattlePassStorage owner,
            String passId
    ) {
        this.owner = owner;
        this.passId = passId;
    }

    public String getPassId() {
        return passId;
    }

    public EntityPlayer getPlayer() {
        return owner.getPlayer();

    }

    private void markDirty() {
        owner.markDirty();
    }

    public void
    save(NBTTagCompound compound) {
        NBTProperties.save(this,
                           compound
        );
    }

    public int getXp() {
        return xp.get();
    }

    public boolean isPremium() {
        return premium.get();
    }

    public int getAdditionalPercentXp() {
        return additionalPercentXp.get();
    }

    public long getNextResetTasksTime() {
        return nextResetTasksTime.get();
    }

    /**
     * Returns the backing list itself, so edits made through it get neither the tracked-type
     * rebuild nor the markDirty that setTasks and addTaskProgress do.
     */
    public List<BattlePassTaskProgress> getTasks() {
        return tasks;
    }

    /**
     * Entries that are null, have no task or type, or have ended are skipped; a completed task
     * that has not ended stays tracked.
     */
    private void rebuildTrackedTaskTypes() {
        trackedTaskTypes.clear();
        for (
                BattlePassTaskProgress
                        progress : tasks
        ) {
            if (progress == null
                    || progress.task
                    == null
                    || progress.task.type
                    == null
                    || progress.isEnded()) {
                continue;
            }
            trackedTaskTypes.add(
                    progress.task.type
            );
        }
    }

    public boolean isTakenReward(
            int level, boolean premium
    ) {
        return this.takenRewards.contains(
                rewardKey(
                        level, premium)
        );
    }

    /**
     * Builds the stored key: level 5 premium gives "5prem" and level 5 free gives "5", so both
     * tracks share one set without clashing.
     */
    private static String rewardKey(
            int level, boolean premium
    ) {
        return premium
               ? level + "prem"
               : String.valueOf(
                       level);
    }

    /**
     * An item that was never bought yields 0.
     */
    public int
    getPurchasedShopItemAmount(
            String itemId) {
        return purchasedShopItems.getOrDefault(
                itemId, 0);
    }

    public void setXp(int xp) {
        this.xp.set(xp);
        markDirty();
    }

    public void setPremium(boolean premium) {
        this.premium.set(premium);
        markDirty();
    }

    public void setAdditionalPercentXp(int percent) {
        additionalPercentXp.set(percent);
        markDirty();
    }

    /**
     * Replaces the tasks with a new roll that lasts until nextResetTime (epoch milliseconds).
     */
    public void setTasks(List<BattlePassTaskProgress> rolled, long nextResetTime) {
        // The list field is final, so the roll is swapped in place by clearing it and refilling
        // it.
        tasks.clear();
        tasks.addAll(rolled);
        nextResetTasksTime.set(nextResetTime);
        // Recomputed here because the tracked set must follow the new tasks before any progress is
        // added.
        rebuildTrackedTaskTypes();
        markDirty();
    }

    public Set<String> getTrackedTaskTypes() {
        return Collections.unmodifiableSet(trackedTaskTypes);
    }

    /**
     * Moves every task of this type that has not ended, is not completed and passes the filter.
     */
    public void addTaskProgress(String type, Predicate<BattlePassTaskProgress> filter, int amount) {
        // Early exit: no task that has not ended has this type, so the loop is not needed.
        if (!trackedTaskTypes.contains(type)) return;
        boolean changed = false;
        for (BattlePassTaskProgress progress : tasks) {
            if (progress != null && progress.task != null && type.equals(progress.task.type)
                    && !progress.isEnded() && !progress.completed && filter.test(progress)) {
                progress.addProgress(amount);
                changed = true;
            }
        }
        // The cache is recomputed and the owner marked dirty only when some task advanced; a call
        // that matches nothing writes nothing.
        if (changed) {
            rebuildTrackedTaskTypes();
            markDirty();
        }
    }

    /**
     * Marks the task completed and sets the XP that its claim gave.
     */
    public void completeTask(BattlePassTaskProgress task, int newXp) {
        // newXp replaces the stored XP rather than adding to it: with 120 stored and newXp 150,
        // the result is 150. Tracked types are not rebuilt here.
        task.completed = true;
        xp.set(newXp);
        markDirty();
    }

    public void setTakenReward(int level, boolean premium) {
        takenRewards.add(rewardKey(level, premium));
        markDirty();
    }

    public void addPurchasedShopItem(String itemId) {
        // merge starts an unseen item at 1 and otherwise adds one, so a count of 2 becomes 3.
        purchasedShopItems.merge(itemId, 1, Integer::sum);
        markDirty();
    }

    public void
    load(NBTTagCompound compound) {
        // Loading does not mark the owner dirty; afterwards the derived task-type set is
        // recomputed from the loaded tasks.
        NBTProperties.load(this,
                           compound
        );
        rebuildTrackedTaskTypes();
    }

}
