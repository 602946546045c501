// Stand-in for the maker's UI library: a consumer of a boolean.
package su.ixneren.metaui.functional;

@FunctionalInterface
public interface BooleanConsumer {
    void accept(boolean value);
}
