// Stand-in for the maker's UI library: a width and a height.
package su.ixneren.metaui.scale;

public record ScaleSize(float width, float height) {
    public static ScaleSize of(float width, float height) {
        return new ScaleSize(width, height);
    }
}
