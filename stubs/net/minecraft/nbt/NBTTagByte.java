// Stand-in for Minecraft 1.7.10 (host): the NBT byte tag.
package net.minecraft.nbt;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class NBTTagByte extends NBTBase.NBTPrimitive {
    private final byte data;

    @Override
    public byte func_74732_a() {
        return 1;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagByte(data);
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
        return data + "b";
    }
}
