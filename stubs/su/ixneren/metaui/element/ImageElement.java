// Stand-in for the maker's UI library: an image; prints its path.
package su.ixneren.metaui.element;

import lombok.RequiredArgsConstructor;

import su.ixneren.metaui.element.api.Element;

@RequiredArgsConstructor
public class ImageElement extends Element<ImageElement> {
    private final String path;

    @Override
    protected String line() {
        return path;
    }

    public ImageElement smooth() { return this; }
    public ImageElement sprite(int frameWidth, int frameHeight, int frames) { return this; }
    public ImageElement flipX() { return this; }
}
