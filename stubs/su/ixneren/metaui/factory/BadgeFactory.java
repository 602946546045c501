// Stand-in for the maker's UI library: small text badges.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.TextElement;
import su.ixneren.metaui.scale.ScaleInsets;

public final class BadgeFactory {
    private BadgeFactory() {
    }

    public static TextElement badge(String text, int size, int hue, int color, float shade, ScaleInsets padding) {
        return TextFactory.text(text, TextFactory.five(), size);
    }
}
