// Stand-in for the maker's UI library: a grid of keyed items; every item is built.
package su.ixneren.metaui.element;

import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;

import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.element.api.ItemState;
import su.ixneren.metaui.scale.ScaleSize;

public class GridElement extends Element<GridElement> {
    public <V> GridElement virtualItems(ScaleSize cell, Supplier<? extends Collection<V>> values, Function<? super V, ?> key,
                                        Function<ItemState<V>, ? extends Element<?>> factory) {
        return items(values, key, factory);
    }
}
