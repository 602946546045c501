// Stand-in for the maker's UI library: where a child sits in its parent along one axis.
package su.ixneren.metaui.misc;

public record Positioning(PositionType type, boolean bounds, int offset) {
    public static Positioning start() { return start(0); }
    public static Positioning start(int offset) { return new Positioning(PositionType.START, false, offset); }
    public static Positioning center() { return new Positioning(PositionType.CENTER, false, 0); }
    public static Positioning end() { return end(0); }
    public static Positioning end(int offset) { return new Positioning(PositionType.END, false, offset); }
    public static Positioning boundsStart() { return boundsStart(0); }
    public static Positioning boundsStart(int offset) { return new Positioning(PositionType.START, true, offset); }
}
