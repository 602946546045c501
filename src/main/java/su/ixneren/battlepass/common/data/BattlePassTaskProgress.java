/*
 * Tracks progress on one task, together with completed and premium flags and an unlock level, and
 * derives clamped percentages, display strings and an id from it.
 */
package su.ixneren.battlepass.common.data;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
public class BattlePassTaskProgress {
    public BattlePassTask task;
    public int progress;
    public boolean completed;
    public boolean premium;
    public int unlockLevel;

    public boolean isUniversal() {
        return unlockLevel > 0;
    }

    public boolean isEnded() {
        return progress >= task.amount;
    }

    public void addProgress(int amount) {
        // Progress is capped at the task amount, so any surplus is discarded.
        this.progress = Math.min(progress + amount, task.amount);
    }

    public float getProgressPercent() {
        return Math.min(1F, Math.max(0F, (float) progress / task.amount));
    }

    public String getProgressPercentString() {
        // The percentage is rounded up, so 1 of 3 shows 34% and any nonzero progress shows at
        // least 1%.
        return (int) Math.ceil(getProgressPercent() * 100) + "%";
    }

    public String getVisualProgress() {
        return String.valueOf((int) Math.floor(this.progress * task.visualMultiplier));
    }

    public String getVisualAmount() {
        return String.valueOf((int) Math.ceil(task.amount * task.visualMultiplier));
    }

    public String getId() {
        // Premium adds _prem, and a positive unlockLevel adds _universal_ and the level, for
        // example kill_10_prem_universal_5.
        String id = premium ? task.getId() + "_prem" : task.getId();
        return isUniversal() ? id + "_universal_" + unlockLevel : id;
    }
}
