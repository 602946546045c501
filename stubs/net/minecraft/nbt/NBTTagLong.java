// Stand-in for Minecraft 1.7.10 (host): the NBT long tag.
package net.minecraft.nbt;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class NBTTagLong extends NBTBase.NBTPrimitive {
    private final long data;

    @Override
    public byte func_74732_a() {
        return 4;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagLong(data);
    }

    /**
     * Minecraft lacks this; its number getters cast the field directly.
     */
    @Override
    Number number() {
        return data;
    }

    @Override
    public String toString() {
        return data + "L";
    }
}
