// Stand-in for the maker's UI library: a count of items and the value at each index.
package su.ixneren.metaui.element.api;

import java.util.function.IntFunction;
import java.util.function.IntSupplier;

public record VirtualItemSource<T>(IntSupplier count, IntFunction<T> valueAt) {
    public static <T> VirtualItemSource<T> of(IntSupplier count, IntFunction<T> valueAt) {
        return new VirtualItemSource<>(count, valueAt);
    }
}
