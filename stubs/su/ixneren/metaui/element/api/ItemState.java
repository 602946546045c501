// Stand-in for the maker's UI library: the current value of one keyed item.
package su.ixneren.metaui.element.api;

public final class ItemState<V> {
    V value;
    Element<?> element;

    public V get() {
        return value;
    }
}
