// Stand-in for the maker's UI library: a rect with cut corners.
package su.ixneren.metaui.misc.rect;

public class NoEdgeRect<T extends NoEdgeRect<T>> extends Rect<T> {
}
