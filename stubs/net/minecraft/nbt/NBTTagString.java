// Stand-in for Minecraft 1.7.10 (host): the NBT string tag.
package net.minecraft.nbt;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

/**
 * Null is accepted here; Minecraft's constructor rejects it with IllegalArgumentException.
 */
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class NBTTagString extends NBTBase {
    private final String data;

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagString(data);
    }

    @Override
    public String func_150285_a_() {
        return data;
    }

    @Override
    public String toString() {
        return quote(data);
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
