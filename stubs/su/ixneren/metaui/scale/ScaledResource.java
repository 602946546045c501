// Stand-in for the maker's UI library: a tiled texture with its tile size and opacity.
package su.ixneren.metaui.scale;

public record ScaledResource(String path, int width, int height, float opacity) {
    public static ScaledResource of(String path, int width, int height, float opacity) {
        return new ScaledResource(path, width, height, opacity);
    }
}
