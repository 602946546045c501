// Stand-in for the maker's player-storage library: a boolean kept in NBT (as a byte).
package su.ixneren.forgestarter.common.util.nbt;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.minecraft.nbt.NBTTagCompound;

@RequiredArgsConstructor(staticName = "of")
public class NBTBoolean implements NBTProperty {
    @Getter
    private final String name;
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }

    @Override
    public void save(NBTTagCompound compound) {
        compound.func_74757_a(name, value);
    }

    @Override
    public void load(NBTTagCompound compound) {
        value = compound.func_74764_b(name) && compound.func_74767_n(name);
    }
}
