// Stand-in for the maker's UI library: a frame's look, by name.
package su.ixneren.metaui.style;

public record FrameStyle(String name) {
}
