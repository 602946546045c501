// Stand-in for the maker's UI library: item frames and their rarity styles.
package su.ixneren.metaui.factory;

import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.metaui.element.ItemFrameElement;
import su.ixneren.metaui.style.FrameStyle;

public final class ItemFrameFactory {
    private ItemFrameFactory() {
    }

    public static ItemFrameElement base(int size, int thickness) {
        return new ItemFrameElement();
    }

    public static FrameStyle style(EnumMetaRarity rarity) {
        return new FrameStyle(rarity.name());
    }
}
