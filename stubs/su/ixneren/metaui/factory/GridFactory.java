// Stand-in for the maker's UI library: grids.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.GridElement;
import su.ixneren.metaui.misc.PositionType;

public final class GridFactory {
    private GridFactory() {
    }

    public static GridElement grid(int columns, PositionType horizontal, PositionType vertical, int gap) {
        return new GridElement();
    }
}
