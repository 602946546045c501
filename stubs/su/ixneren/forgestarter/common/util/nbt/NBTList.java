// Stand-in for the maker's player-storage library: a live list kept in NBT as a tag list.
package su.ixneren.forgestarter.common.util.nbt;

import java.util.ArrayList;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.minecraft.nbt.NBTTagCompound;

@RequiredArgsConstructor(staticName = "java")
public class NBTList<T> extends ArrayList<T> implements NBTProperty {
    @Getter
    private final String name;
    private final Class<T> type;

    @Override
    public void save(NBTTagCompound compound) {
        NBTProperties.saveAll(compound, name, this);
    }

    @Override
    public void load(NBTTagCompound compound) {
        NBTProperties.loadAll(compound, name, type, this);
    }
}
