// Stand-in for the maker's UI library: tooltips, built as elements that are kept, not shown.
package su.ixneren.metaui.factory;

import java.util.List;

import net.minecraft.item.ItemStack;

import su.ixneren.metaui.element.ElementList;
import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.style.TooltipStyle;

public final class TooltipFactory {
    private TooltipFactory() {
    }

    public static Element<?> itemStack(ItemStack stack, TooltipStyle style) {
        return ItemStackFactory.stack(stack, null);
    }

    public static Element<?> tooltip(List<String> lines, TooltipStyle style) {
        ElementList list = ElementListFactory.vertical(0);
        lines.forEach(line -> list.add(TextFactory.text(line, TextFactory.five(), 16)));
        return list;
    }
}
