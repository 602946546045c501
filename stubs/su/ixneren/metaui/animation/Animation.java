// Stand-in for the maker's UI library: an animation; none runs here.
package su.ixneren.metaui.animation;

public final class Animation {
}
