// Stand-in for the maker's UI library: progress bars.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.ProgressBarElement;
import su.ixneren.metaui.style.BarStyle;

public final class ProgressBarFactory {
    private ProgressBarFactory() {
    }

    public static ProgressBarElement simple(int width, int height, int thickness) { return new ProgressBarElement(); }
    public static ProgressBarElement noEdge(int width, int height, int thickness) { return new ProgressBarElement(); }
    public static ProgressBarElement gradientShadowBottom(int width, int height, int thickness, BarStyle style) {
        return new ProgressBarElement().style(style);
    }
}
