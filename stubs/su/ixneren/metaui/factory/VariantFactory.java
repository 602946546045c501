// Stand-in for the maker's UI library: elements rebuilt from a supplied value.
package su.ixneren.metaui.factory;

import java.util.function.Function;
import java.util.function.Supplier;

import su.ixneren.metaui.element.VariantElement;
import su.ixneren.metaui.element.api.Element;

public final class VariantFactory {
    private VariantFactory() {
    }

    public static <T> VariantElement<T> variant(Supplier<T> value, Function<? super T, ? extends Element<?>> factory) {
        return new VariantElement<>(value, factory);
    }
}
