// Stand-in for the maker's UI library: the colours of a progress bar.
package su.ixneren.metaui.style;

import lombok.Builder;

@Builder
public record BarStyle(int top, int content, int bottom, int point, int extraBottom) {
}
