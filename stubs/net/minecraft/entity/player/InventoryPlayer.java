// Stand-in for Minecraft 1.7.10 (host): the player's 36 inventory slots.
package net.minecraft.entity.player;

import java.util.Objects;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] field_70462_a = new ItemStack[36];

    /**
     * Adds the stack, first onto equal stacks, then into empty slots. What fits is taken off the given stack;
     * false when some is left.
     */
    public boolean func_70441_a(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            // A null stack throws here; Minecraft returns false.
            for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
                ItemStack slot = field_70462_a[i];
                if (pass == 0 ? slot == null || !stacks(slot, stack) : slot != null) {
                    continue;
                }
                if (slot == null) {
                    slot = field_70462_a[i] = stack.func_77946_l();
                    slot.field_77994_a = 0;
                }
                int moved = Math.min(stack.field_77994_a, slot.func_77976_d() - slot.field_77994_a);
                slot.field_77994_a += moved;
                stack.field_77994_a -= moved;
            }
        }
        return stack.field_77994_a <= 0;
    }

    private static boolean stacks(ItemStack a, ItemStack b) {
        // Meta always counts here; Minecraft checks it only for items with subtypes.
        return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j()
                && Objects.equals(a.func_77978_p(), b.func_77978_p());
    }
}
