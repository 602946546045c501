// Stand-in for the maker's UI library: where a scrolled-to position lands in the view.
package su.ixneren.metaui.animation.scroll;

public enum ScrollAlignment {
    START
}
