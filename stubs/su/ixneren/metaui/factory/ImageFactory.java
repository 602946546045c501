// Stand-in for the maker's UI library: images.
package su.ixneren.metaui.factory;

import su.ixneren.metaui.element.ImageElement;
import su.ixneren.metaui.scale.ScaleValue;

public final class ImageFactory {
    private ImageFactory() {
    }

    public static ImageElement image(String path, int size) { return new ImageElement(path); }
    public static ImageElement image(String path, int width, int height) { return new ImageElement(path); }
    public static ImageElement image(String path, ScaleValue size) { return new ImageElement(path); }
}
