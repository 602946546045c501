// Stand-in for the maker's UI library: how a text's shadow falls.
package su.ixneren.metaui.font;

public enum ShadowType {
    NONE, NORMAL, BOTTOM
}
