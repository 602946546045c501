// Stand-in for the maker's UI library: a shape drawn behind or over an element; draws nothing, keeps nothing.
package su.ixneren.metaui.misc.rect;

import su.ixneren.metaui.misc.GradientDirection;
import su.ixneren.metaui.misc.GradientPoint;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Rect<T extends Rect<T>> {
    public static Rect<?> full(int color, int... insets) { return new Rect(); }
    public static NoEdgeRect<?> noEdge(int color, int... sizes) { return new NoEdgeRect(); }
    public static NoEdgeRect<?> noEdgeDouble(int color, int... sizes) { return new NoEdgeRect(); }
    public static Rect<?> ellipse(int color) { return new Rect(); }
    public static Rect<?> gradient(GradientDirection direction, int from, int to) { return new Rect(); }
    public static Rect<?> gradient(GradientDirection direction, GradientPoint... points) { return new Rect(); }
    public static Rect<?> radialGradient(int inner, int outer) { return new Rect(); }
    public static Rect<?> dropShadow(int color, int... values) { return new Rect(); }
    public static Rect<?> image(String path, int... tintAndInsets) { return new Rect(); }

    public T offset(int... insets) { return (T) this; }
    public T layerBlur(int radius) { return (T) this; }
    public T center(float x, float y) { return (T) this; }
    public T radius(float x, float y) { return (T) this; }
    public T axes(float... values) { return (T) this; }
    public T color(int color) { return (T) this; }
}
