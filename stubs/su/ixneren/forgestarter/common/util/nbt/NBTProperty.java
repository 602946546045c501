// Stand-in for the maker's player-storage library: a value or collection kept in NBT under its name.
package su.ixneren.forgestarter.common.util.nbt;

import net.minecraft.nbt.NBTTagCompound;

public interface NBTProperty {
    String getName();

    void save(NBTTagCompound compound);

    // Reads the value under the name; a missing key resets it (0, false, empty).
    void load(NBTTagCompound compound);
}
