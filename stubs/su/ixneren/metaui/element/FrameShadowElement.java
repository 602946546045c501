// Stand-in for the maker's UI library: a frame with a shadow.
package su.ixneren.metaui.element;

import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.style.FrameStyle;

public class FrameShadowElement extends Element<FrameShadowElement> {
    public FrameShadowElement style(FrameStyle style) { return this; }
    public FrameShadowElement disableRotationChildren() { return this; }
}
