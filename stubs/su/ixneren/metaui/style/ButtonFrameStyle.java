// Stand-in for the maker's UI library: a button's look, by name.
package su.ixneren.metaui.style;

public record ButtonFrameStyle(String name) {
}
