// Stand-in for the maker's UI library: animation easing curves (named only).
package su.ixneren.metaui.animation;

public enum Easing {
    LINEAR, EASE_IN_OUT_SINE, EASE_OUT_QUINT, EASE_IN_QUINT
}
