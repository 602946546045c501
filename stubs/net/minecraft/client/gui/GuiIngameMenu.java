// Stand-in for Minecraft 1.7.10 (host), written with the UI stand-in: the pause menu, with the "oneblock:escape:right" slot.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.extension.ElementExtensions;
import su.ixneren.metaui.factory.ElementListFactory;
import su.ixneren.metaui.factory.TextFactory;
import su.ixneren.metaui.gui.MetaUiGui;

public class GuiIngameMenu extends MetaUiGui {
    @Override
    protected Element<?> createContent() {
        // Unlike the game's pause menu, there are no options, statistics or disconnect buttons
        // here.
        return ElementListFactory.vertical(20).add(
                TextFactory.text("Меню", TextFactory.ten(), 48),
                TextFactory.text("Вернуться в игру", TextFactory.five(), 28)
                        .onMouseClick(() -> Minecraft.func_71410_x().func_147108_a(null)),
                ElementExtensions.fill("oneblock:escape:right", ElementListFactory.vertical(10))
        );
    }
}
