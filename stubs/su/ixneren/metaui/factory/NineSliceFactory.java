// Stand-in for the maker's UI library: stretchable nine-slice images.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.ImageElement;
import su.ixneren.metaui.scale.ScaleInsets;
import su.ixneren.metaui.scale.ScaleSize;

public final class NineSliceFactory {
    private NineSliceFactory() {
    }

    public static ImageElement image(String path, ScaleSize size, ScaleInsets slices) {
        return new ImageElement(path);
    }
}
