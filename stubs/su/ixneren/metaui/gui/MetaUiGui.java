// Stand-in for the maker's UI library: a screen of elements, printed as text lines and clicked by number instead of drawn.
package su.ixneren.metaui.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import su.ixneren.metaui.animation.Animations;
import su.ixneren.metaui.element.ElementList;
import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.factory.ElementListFactory;
import su.ixneren.metaui.factory.TextFactory;
import su.ixneren.metaui.scale.ScaledResource;

public abstract class MetaUiGui extends GuiScreen {
    protected final Animations animations = new Animations();
    protected ScaledResource substrateBackground;
    protected ScaledResource substrateHeader;
    private final List<MetaUiModal> modals = new ArrayList<>();
    private Element<?> root;
    /** The numbering last printed; null once the screen or its top modal changed. */
    private List<Element<?>> clicks;

    protected abstract Element<?> createContent();

    public String getId() {
        return getClass().getSimpleName();
    }

    /** The right side of the header: a button that closes the screen. */
    protected ElementList elementHeaderRight() {
        return ElementListFactory.horizontal(10).add(TextFactory.text("Закрыть", TextFactory.five(), 28)
                .onMouseClick(() -> Minecraft.func_71410_x().func_147108_a(null)));
    }

    @Override
    public void func_73866_w_() {
        root = ElementListFactory.vertical(0).add(elementHeaderRight(), createContent());
        clicks = null;
        layout();
    }

    public void setModal(MetaUiModal modal) {
        modal.gui = this;
        modal.root = modal.createContent();
        modals.add(modal);
        clicks = null;
        layout();
    }

    void removeModal(MetaUiModal modal) {
        if (modals.remove(modal))
            clicks = null;
    }

    @Override
    public boolean closeModal() {
        if (modals.isEmpty())
            return false;
        removeModal(modals.get(modals.size() - 1));
        return true;
    }

    /** Re-reads what is dynamic in the screen and its modals, then runs the onRender callbacks. */
    private void layout() {
        List<Runnable> renders = new ArrayList<>();
        root.layout(null, renders);
        modals.forEach(modal -> modal.root.layout(null, renders));
        renders.forEach(Runnable::run);
    }

    /** The screen, or only the top modal while one is open, whose elements alone are numbered. */
    private Element.Printer print() {
        layout();
        Element.Printer printer = new Element.Printer();
        if (modals.isEmpty()) {
            printer.print(root, 0);
        } else {
            printer.lines.add("== modal ==");
            printer.print(modals.get(modals.size() - 1).root, 0);
        }
        clicks = printer.clicks;
        return printer;
    }

    @Override
    public List<String> printLines() {
        return print().lines;
    }

    /** Clicks what the last print numbered n (printing first when the numbering is out of date). */
    @Override
    public boolean clickNumber(int n) {
        if (clicks == null)
            print();
        if (n < 1 || n > clicks.size())
            return false;
        clicks.get(n - 1).click();
        layout();
        return true;
    }
}
