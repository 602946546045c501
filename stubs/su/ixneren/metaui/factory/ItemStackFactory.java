// Stand-in for the maker's UI library: item stacks.
package su.ixneren.metaui.factory;

import net.minecraft.item.ItemStack;

import su.ixneren.metaui.element.ItemStackElement;
import su.ixneren.metaui.scale.ScaleValue;

public final class ItemStackFactory {
    private ItemStackFactory() {
    }

    public static ItemStackElement stack(ItemStack stack, ScaleValue size) {
        return new ItemStackElement(stack);
    }
}
