// Stand-in for the maker's UI library: a position along an axis.
package su.ixneren.metaui.misc;

public enum PositionType {
    START, CENTER, END
}
