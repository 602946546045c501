// Stand-in for the maker's UI library: a colour stop of a gradient.
package su.ixneren.metaui.misc;

public record GradientPoint(float position, int color) {
}
