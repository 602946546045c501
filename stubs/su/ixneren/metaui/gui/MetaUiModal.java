// Stand-in for the maker's UI library: a modal window shown over a screen until closed.
package su.ixneren.metaui.gui;

import su.ixneren.metaui.element.api.Element;

public abstract class MetaUiModal {
    MetaUiGui gui;
    Element<?> root;

    protected abstract Element<?> createContent();

    public void close() {
        if (gui != null)
            gui.removeModal(this);
    }
}
