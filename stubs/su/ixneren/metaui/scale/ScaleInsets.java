// Stand-in for the maker's UI library: insets on four sides.
package su.ixneren.metaui.scale;

public record ScaleInsets(float top, float right, float bottom, float left) {
    public static ScaleInsets of(float top, float right, float bottom, float left) { return new ScaleInsets(top, right, bottom, left); }
    public static ScaleInsets of(float vertical, float horizontal) { return of(vertical, horizontal, vertical, horizontal); }
}
