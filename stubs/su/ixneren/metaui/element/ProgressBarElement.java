// Stand-in for the maker's UI library: a progress bar; prints its percentage once one is set.
package su.ixneren.metaui.element;

import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.scale.ScaleValue;
import su.ixneren.metaui.style.BarStyle;

public class ProgressBarElement extends Element<ProgressBarElement> {
    private Float progress;

    public ProgressBarElement progress(float progress) {
        this.progress = progress;
        return this;
    }

    @Override
    protected String line() {
        return progress == null ? null : Math.round(progress * 100) + "%";
    }

    public ProgressBarElement progressWidth(ScaleValue width) { return this; }
    public ProgressBarElement style(BarStyle style) { return this; }
    public ProgressBarElement scrollableContentWidth(int width) { return this; }
}
