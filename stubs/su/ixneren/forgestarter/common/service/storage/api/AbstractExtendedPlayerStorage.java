// Stand-in for the maker's player-storage library: the base of a per-player storage.
package su.ixneren.forgestarter.common.service.storage.api;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

import su.ixneren.component.ComponentHelper;
import su.ixneren.forgestarter.common.service.storage.StorageService;

@Getter
public abstract class AbstractExtendedPlayerStorage {
    // When true, every markDirty() on the server copies this storage to the player's own client.
    protected boolean syncableToSelf;
    @Setter
    private EntityPlayer player;

    public void markDirty() {
        ComponentHelper.get(StorageService.class).sync(this);
    }

    public abstract void load(NBTTagCompound compound);

    public abstract void save(NBTTagCompound compound);
}
