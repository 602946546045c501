/*
 * Player-attached storage, registered under "MetaBattlePass", that keeps a BattlePassProgress for
 * each of the player's passes. The default pass is a fixed instance whose fields sit at the root
 * of the saved compound. Every other pass is created on first request by getPass and kept in an
 * insertion-ordered map, which is saved as sub-compounds under "passes", keyed by pass id. The
 * plain getters at the end read only the default pass.
 */
package su.ixneren.battlepass.common.storage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

import su.ixneren.battlepass.common.data.BattlePassTaskProgress;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;
import su.ixneren.forgestarter.common.service.storage.StorageService;
import su.ixneren.forgestarter.common.service.storage.api.AbstractExtendedPlayerStorage;
import su.ixneren.forgestarter.common.service.storage.api.PlayerStorage;

@PlayerStorage("MetaBattlePass")
public class BattlePassStorage extends
        AbstractExtendedPlayerStorage {

    /**
     * Created with the storage and never replaced, so it is loaded and saved in place rather than
     * through the map.
     */
    private final BattlePassProgress
            defaultProgress =
            new BattlePassProgress(
                    this, BattlePassService.DEFAULT_ID);
    /**
     * Non-default passes by id; LinkedHashMap keeps the save order the same as the creation order.
     */
    private final Map<String,
            BattlePassProgress> passes =
            new LinkedHashMap<>();

    public BattlePassStorage() {
        this.syncableToSelf
                = true;
    }

    /**
     * Finds this storage for the player through the StorageService component.
     */
    public static BattlePassStorage get(
            EntityPlayer player
    ) {
        return ComponentHelper.get(
                StorageService.class
        ).get(
                player,
                BattlePassStorage.class
        );
    }

    public BattlePassProgress getPass(
            String passId
    ) {
        // Checked before the null test; DEFAULT_ID.equals(null) is false, so a null id still
        // reaches the exception.
        if (BattlePassService.DEFAULT_ID.
                    equals(
                passId)
        ) return defaultProgress;
        if (passId == null
                || passId.isEmpty())
            throw new IllegalArgumentException("Не задан идентификатор пропуска");
        // Creates and caches a pass on first use, so asking for an unknown id adds it to the map
        // and to every later save.
        return passes.computeIfAbsent(
                passId,
                id -> new BattlePassProgress(
                        this,
                        id
                )
        );
    }

    @Override
    public void load(
            NBTTagCompound compound
    ) {
        // The default pass's fields are read from the root compound.
        defaultProgress.load(
                compound);
        // When "passes" is absent this yields an empty compound, and the loop below runs zero
        // times.
        NBTTagCompound
                additional
                =
                compound.func_74775_l(
                        "passes"
                );
        for (
                Object
                        keyObj : additional
                .func_150296_c()
        ) {
            String id =
                    String.valueOf(
                            keyObj);
            // A sub-entry named like the default pass is ignored, since the default pass is read
            // only from the root.
            if (
                    BattlePassService.DEFAULT_ID.
                            equals(
                                    id)
            ) continue;
            // Entries whose tag type is not 10, the NBT compound type, are skipped.
            if (!additional.
                    func_150297_b(
                            id, 10
                    )) continue;
            // getPass adds a pass seen for the first time to the map.
            BattlePassProgress
                    progress
                    =
                    getPass(id);
            progress.load(
                    additional.func_74775_l(
                            id)
            );
        }
        // Passes missing from the saved data are reset to an empty state
        passes.forEach(
                (
                        id,
                        p
                ) -> {
                    // Needed because the map outlives a load: a pass created earlier but absent
                    // from this data would otherwise keep its old values.
                    if (!additional.
                            func_150297_b(
                                    id, 10
                            ))
                        p.load(
                                new NBTTagCompound());
                }
        );
    }

    /**
     * The mirror of load: the default pass at the root, every other pass under "passes".
     */
    @Override
    public void save(NBTTagCompound compound) {
        // The default pass is written straight into the root, next to the "passes" tag.
        defaultProgress.save(compound);
        NBTTagCompound additional = new NBTTagCompound();
        passes.forEach((id, progress) -> {
            NBTTagCompound passCompound = new NBTTagCompound();
            progress.save(passCompound);
            additional.func_74782_a(id, passCompound);
        });
        // The "passes" tag is written even when the map is empty.
        compound.func_74782_a("passes", additional);
    }

    /**
     * These getters read only the default pass; other passes are reached through getPass.
     */
    public int getXp() {
        return defaultProgress.getXp();
    }

    public boolean isPremium() {
        return defaultProgress.isPremium();
    }

    public int getAdditionalPercentXp() {
        return defaultProgress.getAdditionalPercentXp();
    }

    public long getNextResetTasksTime() {
        return defaultProgress.getNextResetTasksTime();
    }

    public List<BattlePassTaskProgress> getTasks() {
        return defaultProgress.getTasks();
    }

    public boolean isTakenReward(
            int level, boolean premium
    ) {
        return defaultProgress.isTakenReward(
                level,
                premium
        );
    }

    public int
    getPurchasedShopItemAmount(
            String itemId
    ) {
        return defaultProgress.getPurchasedShopItemAmount(
                itemId
        );
    }

}
