// Stand-in for the maker's UI library: buttons and their styles.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.ButtonElement;
import su.ixneren.metaui.style.ButtonFrameStyle;

public final class ButtonFactory {
    public static final ButtonFrameStyle GOLD = new ButtonFrameStyle("gold");
    public static final ButtonFrameStyle SUCCESS = new ButtonFrameStyle("success");
    public static final ButtonFrameStyle PRIMARY = new ButtonFrameStyle("primary");
    public static final ButtonFrameStyle AQUA = new ButtonFrameStyle("aqua");
    public static final ButtonFrameStyle DANGER = new ButtonFrameStyle("danger");
    public static final ButtonFrameStyle BROWN = new ButtonFrameStyle("brown");
    public static final ButtonFrameStyle MINT = new ButtonFrameStyle("mint");
    public static final ButtonFrameStyle STEEL = new ButtonFrameStyle("steel");
    public static final ButtonFrameStyle GRAY = new ButtonFrameStyle("gray");
    public static final ButtonFrameStyle METAL = new ButtonFrameStyle("metal");
    public static final ButtonFrameStyle SHADOW = new ButtonFrameStyle("shadow");
    public static final ButtonFrameStyle PURPLE = new ButtonFrameStyle("purple");
    public static final ButtonFrameStyle DISABLED = new ButtonFrameStyle("disabled");

    private ButtonFactory() {
    }

    public static ButtonElement base() {
        return new ButtonElement();
    }

    public static ButtonElement success() {
        return base().style(SUCCESS);
    }
}
