// Stand-in for Minecraft 1.7.10 (host): a stack of items with metadata and an optional tag.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public int field_77994_a;
    private final Item item;
    private final int meta;
    private NBTTagCompound tag;

    public ItemStack(Block block) {
        this(Item.func_150898_a(block), 1, 0);
    }

    public ItemStack(Item item, int amount, int meta) {
        this.item = item;
        this.field_77994_a = amount;
        this.meta = meta;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return meta;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public int func_77976_d() {
        // Always 64 here; Minecraft takes the limit from the item, such as 1 for tools or 16 for
        // ender pearls.
        return 64;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, meta);
        copy.tag = tag == null ? null : (NBTTagCompound) tag.func_74737_b();
        return copy;
    }

    /** Such as "32 x minecraft:stone:0", then the tag when there is one. */
    @Override
    public String toString() {
        return field_77994_a + " x " + item.getRegistryName() + ":" + meta + (tag == null ? "" : " " + tag);
    }
}
