// Stand-in for the maker's UI library: contributions other code adds to a named slot of a screen.
package su.ixneren.metaui.extension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import su.ixneren.metaui.element.ElementList;

public final class ElementExtensions {
    private static final Map<String, List<Consumer<ElementList>>> SLOTS = new HashMap<>();

    private ElementExtensions() {
    }

    public static void register(String slot, Consumer<ElementList> contribution) {
        SLOTS.computeIfAbsent(slot, key -> new ArrayList<>()).add(contribution);
    }

    /** Lets every contribution to slot add to target. */
    public static ElementList fill(String slot, ElementList target) {
        SLOTS.getOrDefault(slot, List.of()).forEach(contribution -> contribution.accept(target));
        return target;
    }
}
