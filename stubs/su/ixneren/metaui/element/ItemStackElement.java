// Stand-in for the maker's UI library: an item stack, printed as the host writes it ("32 x minecraft:stone:0").
package su.ixneren.metaui.element;

import lombok.RequiredArgsConstructor;

import net.minecraft.item.ItemStack;

import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.font.Font;
import su.ixneren.metaui.font.ShadowType;

@RequiredArgsConstructor
public class ItemStackElement extends Element<ItemStackElement> {
    public static final Font FONT_SIGN = new Font("sign", ShadowType.NORMAL, 2);
    private final ItemStack stack;

    @Override
    protected String line() {
        return stack == null ? null : stack.toString();
    }
}
