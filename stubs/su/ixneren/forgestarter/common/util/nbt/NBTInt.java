// Stand-in for the maker's player-storage library: an int kept in NBT.
package su.ixneren.forgestarter.common.util.nbt;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.minecraft.nbt.NBTTagCompound;

@RequiredArgsConstructor(staticName = "of")
public class NBTInt implements NBTProperty {
    @Getter
    private final String name;
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }

    @Override
    public void save(NBTTagCompound compound) {
        compound.func_74768_a(name, value);
    }

    @Override
    public void load(NBTTagCompound compound) {
        value = compound.func_74764_b(name) ? compound.func_74762_e(name) : 0;
    }
}
