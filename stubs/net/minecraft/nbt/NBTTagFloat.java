// Stand-in for Minecraft 1.7.10 (host): the NBT float tag.
package net.minecraft.nbt;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class NBTTagFloat extends NBTBase.NBTPrimitive {
    private final float data;

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagFloat(data);
    }

    /**
     * Minecraft floors for int getters: -1.5 gives -2, here -1.
     */
    @Override
    Number number() {
        return data;
    }

    @Override
    public String toString() {
        return data + "f";
    }
}
