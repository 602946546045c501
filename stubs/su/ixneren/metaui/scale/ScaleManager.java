// Stand-in for the maker's UI library: the UI scale, always 1 here.
package su.ixneren.metaui.scale;

public final class ScaleManager {
    private ScaleManager() {
    }

    public static float get(float value) {
        return value;
    }
}
