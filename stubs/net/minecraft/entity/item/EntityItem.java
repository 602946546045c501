// Stand-in for Minecraft 1.7.10 (host): an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

public class EntityItem extends Entity {
    private final ItemStack stack;

    public EntityItem(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack func_92059_d() {
        // Null stays null here; Minecraft returns a stone stack.
        return stack;
    }
}
