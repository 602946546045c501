// Stand-in for the maker's UI library: one child built from a supplied value, rebuilt when the value changes.
package su.ixneren.metaui.element;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.RequiredArgsConstructor;

import su.ixneren.metaui.animation.scroll.ScrollState;
import su.ixneren.metaui.element.api.Element;

@RequiredArgsConstructor
public class VariantElement<T> extends Element<VariantElement<T>> {
    private final Supplier<T> supplier;
    private final Function<? super T, ? extends Element<?>> factory;
    private T value;

    @Override
    protected void refresh(ScrollState scroll) {
        T next = supplier.get();
        if (list.isEmpty() || !Objects.equals(next, value)) {
            value = next;
            list.clear();
            list.add(factory.apply(next));
        }
    }
}
