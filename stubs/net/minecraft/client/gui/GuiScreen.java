// Stand-in for Minecraft 1.7.10 (host): a screen, with the console's hooks for showing and clicking it.
package net.minecraft.client.gui;

import java.util.List;

public class GuiScreen {
    public void func_73866_w_() {
    }

    /** The screen as text lines, for the console's "show". */
    public List<String> printLines() {
        return List.of();
    }

    /** Clicks what is numbered n; false when nothing is. */
    public boolean clickNumber(int n) {
        return false;
    }

    /** Closes the top modal; false when none is open. */
    public boolean closeModal() {
        return false;
    }
}
