// Stand-in for the maker's player-storage library: a long kept in NBT.
package su.ixneren.forgestarter.common.util.nbt;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.minecraft.nbt.NBTTagCompound;

@RequiredArgsConstructor(staticName = "of")
public class NBTLong implements NBTProperty {
    @Getter
    private final String name;
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }

    @Override
    public void save(NBTTagCompound compound) {
        compound.func_74772_a(name, value);
    }

    @Override
    public void load(NBTTagCompound compound) {
        value = compound.func_74764_b(name) ? compound.func_74763_f(name) : 0;
    }
}
