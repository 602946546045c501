// Stand-in for the maker's UI library: shadowed frames and their styles.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.FrameShadowElement;
import su.ixneren.metaui.style.FrameStyle;

public final class FrameFactory {
    public static final FrameStyle GREEN = new FrameStyle("green");
    public static final FrameStyle GRAY_SILVER = new FrameStyle("gray_silver");
    public static final FrameStyle GRAY = new FrameStyle("gray");

    private FrameFactory() {
    }

    public static FrameShadowElement shadow(int size, int thickness) {
        return new FrameShadowElement();
    }
}
