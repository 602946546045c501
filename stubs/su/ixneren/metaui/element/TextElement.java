// Stand-in for the maker's UI library: a text, fixed or supplied; prints without its colour tags.
package su.ixneren.metaui.element;

import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;

import su.ixneren.metaui.animation.scroll.ScrollState;
import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.font.Font;
import su.ixneren.metaui.misc.GradientDirection;
import su.ixneren.metaui.misc.Positioning;
import su.ixneren.metaui.scale.ScaleValue;

@RequiredArgsConstructor
public class TextElement extends Element<TextElement> {
    private final Supplier<String> supplier;
    private String text;

    @Override
    protected void refresh(ScrollState scroll) {
        text = supplier.get();
    }

    @Override
    protected String line() {
        return text == null ? null : text.replaceAll("#[0-9A-Fa-f]{8}", "").replace('\n', ' ').trim();
    }

    public TextElement color(int color, int shadowColor) { return this; }
    public TextElement shadowColor(int color) { return this; }
    public TextElement gradient(GradientDirection direction, int from, int to) { return this; }
    public TextElement lineHeight(int height) { return this; }
    public TextElement align(Positioning align) { return this; }
    public TextElement font(Font font) { return this; }
    public TextElement size(ScaleValue size) { return this; }
}
