// Stand-in for the maker's UI library: a scroll offset.
package su.ixneren.metaui.animation.scroll;

import lombok.Getter;

public class ScrollState {
    @Getter
    private float offset;
    private boolean initialized;

    public static ScrollState create() {
        return new ScrollState();
    }

    /** Sets the offset the first time only. */
    public void initializeTo(float position, ScrollAlignment alignment) {
        if (!initialized)
            offset = position;
        initialized = true;
    }
}
