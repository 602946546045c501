// Stand-in for the maker's player-storage library: a live map with string keys kept in NBT as a compound.
package su.ixneren.forgestarter.common.util.nbt;

import java.util.LinkedHashMap;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.minecraft.nbt.NBTTagCompound;

@RequiredArgsConstructor(staticName = "java")
public class NBTMap<K, V> extends LinkedHashMap<K, V> implements NBTProperty {
    @Getter
    private final String name;
    private final Class<V> type;

    @Override
    public void save(NBTTagCompound compound) {
        NBTTagCompound entries = new NBTTagCompound();
        forEach((k, v) -> {
            if (v != null) NBTProperties.write(entries, String.valueOf(k), v);
        });
        compound.func_74782_a(name, entries);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void load(NBTTagCompound compound) {
        clear();
        if (!compound.func_150297_b(name, 10)) return;
        NBTTagCompound entries = compound.func_74775_l(name);
        for (Object key : entries.func_150296_c())
            put((K) String.valueOf(key), type.cast(NBTProperties.read(entries, String.valueOf(key), type)));
    }
}
