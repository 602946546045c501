// Stand-in for the maker's UI library: a length, scaled with the UI or not.
package su.ixneren.metaui.scale;

public record ScaleValue(float value, boolean scaled) {
    public static ScaleValue of(float value) { return new ScaleValue(value, true); }
    public static ScaleValue noScale(float value) { return new ScaleValue(value, false); }
}
