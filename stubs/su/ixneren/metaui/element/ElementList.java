// Stand-in for the maker's UI library: a row or column of elements, fixed, keyed or virtual.
package su.ixneren.metaui.element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.element.api.ItemState;
import su.ixneren.metaui.element.api.VirtualItemSource;
import su.ixneren.metaui.misc.PositionType;
import su.ixneren.metaui.scale.ScaleSize;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ElementList extends Element<ElementList> {
    /** Width of the window, from the scroll offset, in which virtual items are built. */
    private static final float VIEW = 1920;
    private final boolean horizontal;
    private final int gap;
    private VirtualItemSource<?> source;
    private Function sizer;

    public ElementList(boolean horizontal, int gap) {
        this.horizontal = horizontal;
        this.gap = gap;
    }

    public ElementList add(Element<?>... elements) {
        list.addAll(Arrays.asList(elements));
        return this;
    }

    public ElementList add(int index, Element<?> element) {
        list.add(index, element);
        return this;
    }

    /** Builds only the items inside the view window at the enclosing scroll offset; sizer gives each item's size. */
    public <V> ElementList virtualItems(VirtualItemSource<V> source, Function<? super V, ScaleSize> sizer, Function<? super V, ?> key,
                                        Function<ItemState<V>, ? extends Element<?>> factory) {
        this.source = source;
        this.sizer = sizer;
        return itemsIn(scroll -> {
            float offset = scroll == null ? 0 : scroll.getOffset();
            float start = 0;
            List<V> shown = new ArrayList<>();
            for (int i = 0, count = size(); i < count && start < offset + VIEW; i++) {
                float extent = extent(i);
                if (start + extent >= offset)
                    shown.add(source.valueAt().apply(i));
                start += extent + gap;
            }
            return shown;
        }, key, factory);
    }

    /** The number of items, virtual ones counted whether built or not. */
    public int size() {
        return source == null ? list.size() : source.count().getAsInt();
    }

    /** Where a virtual item sits along the list, from the item sizes and the gap. */
    public float elementOffset(int index, PositionType type) {
        float start = 0;
        for (int i = 0; i < index; i++)
            start += extent(i) + gap;
        return start + switch (type) {
            case START -> 0;
            case CENTER -> extent(index) / 2;
            case END -> extent(index);
        };
    }

    private float extent(int index) {
        ScaleSize size = (ScaleSize) sizer.apply(source.valueAt().apply(index));
        return horizontal ? size.width() : size.height();
    }

    public ElementList scrollableContentHeight(int height) { return this; }
    public ElementList scrollbarY() { return this; }
    public ElementList scrollbarYTrackWidth(int width) { return this; }
    public ElementList scrollbarYThumbWidth(int width) { return this; }
}
