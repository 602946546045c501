// Stand-in for the maker's UI library: the direction of a gradient.
package su.ixneren.metaui.misc;

public enum GradientDirection {
    LEFT_TO_RIGHT, TOP_TO_BOTTOM
}
