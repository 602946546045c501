// Stand-in for Minecraft 1.7.10 (host): the NBT list tag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte type;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        tags.forEach(tag -> copy.func_74742_a(tag.func_74737_b()));
        return copy;
    }

    public void func_74742_a(NBTBase tag) {
        if (tags.isEmpty()) {
            type = tag.func_74732_a();
        }
        // A tag of another type is still added here; Minecraft warns and drops it.
        tags.add(tag);
    }

    public NBTTagCompound func_150305_b(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound c ? c : new NBTTagCompound();
    }

    public String func_150307_f(int i) {
        return i >= 0 && i < tags.size() ? tags.get(i).func_150285_a_() : "";
    }

    public int func_74745_c() {
        return tags.size();
    }

    public int func_150303_d() {
        return type;
    }

    @Override
    public String toString() {
        return tags.stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }
}
