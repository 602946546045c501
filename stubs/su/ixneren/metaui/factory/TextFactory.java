// Stand-in for the maker's UI library: texts and fonts.
package su.ixneren.metaui.factory;

import java.util.function.Supplier;

import su.ixneren.metaui.element.TextElement;
import su.ixneren.metaui.font.Font;
import su.ixneren.metaui.font.ShadowType;
import su.ixneren.metaui.misc.Positioning;

public final class TextFactory {
    private TextFactory() {
    }

    public static TextElement text(String text, Font font, int size) { return new TextElement(() -> text); }
    public static TextElement text(Supplier<String> text, Font font, int size) { return new TextElement(text); }
    public static TextElement wrapped(Supplier<String> text, Font font, int size, int width, Positioning align) { return new TextElement(text); }

    public static Font ten() { return ten(ShadowType.NONE, 0); }
    public static Font ten(ShadowType shadow, int size) { return new Font("ten", shadow, size); }
    public static Font five() { return five(ShadowType.NONE, 0); }
    public static Font five(ShadowType shadow, int size) { return new Font("five", shadow, size); }
    public static Font fiveBold() { return new Font("five_bold", ShadowType.NONE, 0); }
    public static Font pixel() { return new Font("pixel", ShadowType.NONE, 0); }
    public static Font upheavalPro(ShadowType shadow, int size) { return new Font("upheaval_pro", shadow, size); }
}
