// Stand-in for the maker's UI library: the frame around an item, coloured by rarity.
package su.ixneren.metaui.element;

import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.style.FrameStyle;

public class ItemFrameElement extends Element<ItemFrameElement> {
    public ItemFrameElement style(FrameStyle style) { return this; }
    public ItemFrameElement blink(boolean blink) { return this; }
}
