// Stand-in for the maker's UI library: a font with its shadow.
package su.ixneren.metaui.font;

public record Font(String name, ShadowType shadow, int shadowSize) {
}
