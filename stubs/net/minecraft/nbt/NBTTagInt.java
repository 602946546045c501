// Stand-in for Minecraft 1.7.10 (host): the NBT int tag.
package net.minecraft.nbt;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class NBTTagInt extends NBTBase.NBTPrimitive {
    private final int data;

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(data);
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
        return data + "";
    }
}
