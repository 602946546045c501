// Stand-in for the maker's UI library: the element base; holds the tree, its dynamic parts and handlers, draws nothing.
package su.ixneren.metaui.element.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import su.ixneren.metaui.animation.ElementAnimation;
import su.ixneren.metaui.animation.scroll.ScrollState;
import su.ixneren.metaui.animation.value.AnimationValue;
import su.ixneren.metaui.functional.BooleanConsumer;
import su.ixneren.metaui.misc.Positioning;
import su.ixneren.metaui.misc.rect.Rect;
import su.ixneren.metaui.scale.ScaleInsets;
import su.ixneren.metaui.scale.ScaleSize;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Element<T extends Element<T>> implements Cloneable {
    /** Children placed with content(...), laid out and printed before the list children. */
    protected List<Element<?>> content = new ArrayList<>();
    /** Children of a list, grid or variant. */
    protected List<Element<?>> list = new ArrayList<>();
    protected Runnable click;
    private boolean interactive = true;
    private Consumer<T> miscalculation;
    private RenderListener<T> render;
    private ScrollState scrollState;
    private Function<ScrollState, Collection<?>> itemValues;
    private Function itemKey;
    private Function itemFactory;
    private Map<Object, ItemState<Object>> items = new HashMap<>();

    protected T self() {
        return (T) this;
    }

    /** What this element shows as one printed line, or null for nothing. */
    protected String line() {
        return null;
    }

    public T content(Element<?> child, Positioning... positioning) {
        content.add(child);
        return self();
    }

    public T onMouseClick(Runnable action) {
        click = action;
        return self();
    }

    public T canInteract(boolean interactive) {
        this.interactive = interactive;
        return self();
    }

    public T onMiscalculation(Consumer<T> callback) {
        miscalculation = miscalculation == null ? callback : miscalculation.andThen(callback);
        return self();
    }

    public T onRender(RenderListener<T> callback) {
        render = callback;
        return self();
    }

    public T scrollState(ScrollState state) {
        scrollState = state;
        return self();
    }

    public ScrollState scrollX() {
        return scrollState;
    }

    /** Children follow the supplied values by key: kept for known keys, built for new ones, dropped for gone ones. */
    public <V> T items(Supplier<? extends Collection<V>> values, Function<? super V, ?> key, Function<ItemState<V>, ? extends Element<?>> factory) {
        return itemsIn(scroll -> values.get(), key, factory);
    }

    protected <V> T itemsIn(Function<ScrollState, ? extends Collection<V>> values, Function<? super V, ?> key, Function<ItemState<V>, ? extends Element<?>> factory) {
        itemValues = (Function) values;
        itemKey = key;
        itemFactory = factory;
        return self();
    }

    /** Re-reads what is dynamic; scroll is the nearest enclosing scroll state. */
    protected void refresh(ScrollState scroll) {
        if (itemValues == null)
            return;
        Map<Object, ItemState<Object>> next = new HashMap<>();
        list.clear();
        for (Object value : itemValues.apply(scroll)) {
            Object key = itemKey.apply(value);
            ItemState<Object> state = items.containsKey(key) ? items.get(key) : new ItemState<>();
            state.value = value;
            if (state.element == null)
                state.element = (Element<?>) itemFactory.apply(state);
            next.put(key, state);
            list.add(state.element);
        }
        items = next;
    }

    /** The layout pass: dynamic parts, then onMiscalculation, then the children; onRender callbacks are queued. */
    public void layout(ScrollState scroll, List<Runnable> renders) {
        if (scrollState != null)
            scroll = scrollState;
        refresh(scroll);
        if (miscalculation != null)
            miscalculation.accept(self());
        if (render != null)
            renders.add(() -> render.render(self(), 0, 0, 0, 0));
        for (Element<?> child : content)
            child.layout(scroll, renders);
        for (Element<?> child : list)
            child.layout(scroll, renders);
    }

    public void click() {
        if (click != null && interactive)
            click.run();
    }

    public T copy() {
        try {
            Element<T> copy = (Element<T>) clone();
            copy.content = new ArrayList<>();
            content.forEach(child -> copy.content.add(child.copy()));
            copy.list = new ArrayList<>();
            list.forEach(child -> copy.list.add(child.copy()));
            copy.items = new HashMap<>();
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public ElementAnimation animate(String name) {
        return new ElementAnimation();
    }

    public Transform transform() {
        return new Transform();
    }

    // Looks, size, hover and tooltips draw nothing here, so they keep nothing.
    public T highlight(Rect<?> rect) { return self(); }
    public T overlay(Rect<?> rect) { return self(); }
    public T margin(int... insets) { return self(); }
    public T margin(ScaleInsets insets) { return self(); }
    public T padding(int... insets) { return self(); }
    public T size(ScaleSize size) { return self(); }
    public T opacity(float opacity) { return self(); }
    public T color(int color) { return self(); }
    public T zLevel(int zLevel) { return self(); }
    public T rotate(int degrees) { return self(); }
    public T weight(int weight) { return self(); }
    public T matchParentWidth() { return self(); }
    public T matchParentSize() { return self(); }
    public T fillWidth() { return self(); }
    public T tooltip(Element<?> tooltip) { return self(); }
    public T onHover(BooleanConsumer callback) { return self(); }
    public T onHover(BiConsumer<T, Boolean> callback) { return self(); }
    public T onMouseEnter(Consumer<T> callback) { return self(); }
    public T hoverSource(Element<?> source) { return self(); }
    public T provideHoverFor(Element<?> target) { return self(); }
    public T bindAnimationValue(String name, AnimationValue value, Consumer<Float> apply) { return self(); }

    public interface RenderListener<E> {
        void render(E element, float x, float y, float width, float height);
    }

    public static final class Transform {
        public Transform translationY(float y) { return this; }
        public Transform scale(float scale) { return this; }
    }

    /** Prints a tree as indented lines; a clickable element's number or "(disabled)" goes before its first printed line. */
    public static final class Printer {
        public final List<String> lines = new ArrayList<>();
        /** The clickable elements, number n at n - 1. */
        public final List<Element<?>> clicks = new ArrayList<>();
        private final List<Element<?>> pending = new ArrayList<>();

        public Printer print(Element<?> element, int depth) {
            if (element.click != null)
                pending.add(element);
            String text = element.line();
            if (text != null && !text.isEmpty()) {
                StringBuilder line = new StringBuilder("  ".repeat(depth));
                for (Element<?> clickable : pending) {
                    if (clickable.interactive) {
                        clicks.add(clickable);
                        line.append('[').append(clicks.size()).append("] ");
                    } else {
                        line.append("(disabled) ");
                    }
                }
                pending.clear();
                lines.add(line.append(text).toString());
                depth++;
            }
            for (Element<?> child : element.content)
                print(child, depth);
            for (Element<?> child : element.list)
                print(child, depth);
            pending.remove(element);
            return this;
        }
    }
}
