// Stand-in for the maker's UI library: colour helpers.
package su.ixneren.metaui.misc;

public final class Color {
    private Color() {
    }

    /** The RGB of rgb with the given alpha (0 to 1), as 0xAARRGGBB. */
    public static int argb(int rgb, float alpha) {
        return Math.round(alpha * 255) << 24 | rgb & 0xFFFFFF;
    }
}
