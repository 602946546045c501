// Stand-in for the maker's UI library: a framed button.
package su.ixneren.metaui.element;

import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.scale.ScaleValue;
import su.ixneren.metaui.style.ButtonFrameStyle;

public class ButtonElement extends Element<ButtonElement> {
    public ButtonElement style(ButtonFrameStyle style) { return this; }
    public ButtonElement thickness(int thickness) { return this; }
    public ButtonElement thickness(ScaleValue thickness) { return this; }
}
