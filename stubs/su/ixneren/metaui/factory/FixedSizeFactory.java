// Stand-in for the maker's UI library: boxes of a set size, and empty spacers.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.FixedSizeElement;
import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.misc.Positioning;

public final class FixedSizeFactory {
    private FixedSizeFactory() {
    }

    public static FixedSizeElement empty() { return new FixedSizeElement(); }
    public static FixedSizeElement size(int size) { return empty(); }
    public static FixedSizeElement size(int width, int height) { return empty(); }

    /** A box the size of its content. */
    public static FixedSizeElement content(Element<?> content, Positioning... positioning) {
        return empty().content(content, positioning);
    }
}
