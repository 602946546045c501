// Stand-in for the maker's UI library: a tooltip's look.
package su.ixneren.metaui.style;

import lombok.With;

public record TooltipStyle(@With int frameColor) {
    public static final TooltipStyle DEFAULT = new TooltipStyle(0xFF000000);
}
