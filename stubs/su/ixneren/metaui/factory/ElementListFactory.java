// Stand-in for the maker's UI library: rows and columns.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.ElementList;
import su.ixneren.metaui.misc.PositionType;

public final class ElementListFactory {
    private ElementListFactory() {
    }

    public static ElementList horizontal(int gap) { return new ElementList(true, gap); }
    public static ElementList horizontal(PositionType align) { return horizontal(0); }
    public static ElementList horizontal(PositionType align, int gap) { return horizontal(gap); }
    public static ElementList vertical(int gap) { return new ElementList(false, gap); }
    public static ElementList vertical(PositionType align, int gap) { return vertical(gap); }
}
