/*
 * Turns theme config into UI styles: button frame styles, progress bar styles, hex colour tags for
 * text and the fading glow drawn behind modal images. The purchase modals call these with values
 * from a pass's theme.
 */
package su.ixneren.battlepass.client.gui;

import java.awt.Color;
import java.util.Locale;

import lombok.experimental.UtilityClass;

import su.ixneren.battlepass.common.config.BattlePassTheme;
import su.ixneren.metaui.element.ButtonElement;
import su.ixneren.metaui.factory.ButtonFactory;
import su.ixneren.metaui.misc.GradientDirection;
import su.ixneren.metaui.misc.GradientPoint;
import su.ixneren.metaui.misc.rect.Rect;
import su.ixneren.metaui.style.BarStyle;
import su.ixneren.metaui.style.ButtonFrameStyle;

@UtilityClass
public class BattlePassThemeUtils {

    public static ButtonElement button(BattlePassTheme.Button settings) {
        return ButtonFactory.base().style(buttonStyle(settings));
    }

    /**
     * Each listed type maps to the ButtonFactory style of the same name; any other value falls to
     * PURPLE, and a null type throws NullPointerException from the switch.
     */
    public static ButtonFrameStyle buttonStyle(BattlePassTheme.Button settings) {
        switch (settings.type) {
            case GOLD:
                return ButtonFactory.GOLD;
            case SUCCESS:
                return ButtonFactory.SUCCESS;
            case PRIMARY:
                return ButtonFactory.PRIMARY;
            case AQUA:
                return ButtonFactory.AQUA;
            case DANGER:
                return ButtonFactory.DANGER;
            case BROWN:
                return ButtonFactory.BROWN;
            case MINT:
                return ButtonFactory.MINT;
            case STEEL:
                return ButtonFactory.STEEL;
            case GRAY:
                return ButtonFactory.GRAY;
            case METAL:
                return ButtonFactory.METAL;
            case SHADOW:
                return ButtonFactory.SHADOW;
            default:
                return ButtonFactory.PURPLE;
        }
    }

    /**
     * Copies each of the five theme colours as an ARGB int into the matching part of the bar.
     */
    public static BarStyle progressStyle(BattlePassTheme.Progress settings) {
        return BarStyle.builder()
                .top(settings.top.getRGB())
                .content(settings.fill.getRGB())
                .bottom(settings.bottom.getRGB())
                .point(settings.point.getRGB())
                .extraBottom(settings.extraBottom.getRGB())
                .build();
    }

    /**
     * Formats the full ARGB value as eight uppercase hex digits, so opaque red becomes #FFFF0000;
     * the level modal puts this directly before the level count in its title.
     */
    public static String colorTag(Color color) {
        return String.format(Locale.ROOT, "#%08X", color.getRGB());
    }

    /**
     * Clears the alpha byte and keeps the RGB, so 0xFFFF0000 becomes 0x00FF0000, a fully
     * transparent version of the same colour.
     */
    public static int transparent(Color color) {
        return color.getRGB() & 0x00FFFFFF;
    }

    /**
     * A horizontal gradient that is transparent at both edges and the full glow colour at the
     * centre, so the glow fades out to either side.
     */
    public static Rect modalImageGlow(BattlePassTheme theme) {
        return Rect.gradient(
                GradientDirection.LEFT_TO_RIGHT,
                new GradientPoint(0.0F, transparent(theme.modalImageGlow)),
                new GradientPoint(0.5F, theme.modalImageGlow.getRGB()),
                new GradientPoint(1.0F, transparent(theme.modalImageGlow))
        );
    }

}
