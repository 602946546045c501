// Stand-in for Minecraft 1.7.10 (host): the base of NBT tags.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** The type id: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound. */
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    public String func_150285_a_() {
        return toString();
    }

    public abstract static class NBTPrimitive extends NBTBase {
        abstract Number number();

        public long func_150291_c() {
            return number().longValue();
        }

        public int func_150287_d() {
            return number().intValue();
        }

        public byte func_150290_f() {
            return number().byteValue();
        }
    }
}
