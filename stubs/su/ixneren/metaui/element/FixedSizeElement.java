// Stand-in for the maker's UI library: a box of a set size holding its content.
package su.ixneren.metaui.element;

import su.ixneren.metaui.element.api.Element;

public class FixedSizeElement extends Element<FixedSizeElement> {
}
