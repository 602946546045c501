/*
 * Modal for buying extra levels of one pass: a title with the level count, a themed image and a
 * purchase button showing the price. Theme values are looked up through the pass service by passId
 * on every access. The button's enabled state is recomputed from canBuy, which checks the client
 * player's XP in that pass against the pass settings; a click sends a buy-level packet with the
 * level and price, then closes the modal.
 */
package su.ixneren.battlepass.client.gui;

import lombok.RequiredArgsConstructor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;

import su.ixneren.battlepass.common.config.BattlePassTheme;
import su.ixneren.battlepass.common.packets.s2c.C2SBuyLevel;
import su.ixneren.battlepass.common.service.BattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;
import su.ixneren.lib.utils.NameUtils;
import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.factory.ElementListFactory;
import su.ixneren.metaui.factory.FixedSizeFactory;
import su.ixneren.metaui.factory.ImageFactory;
import su.ixneren.metaui.factory.TextFactory;
import su.ixneren.metaui.font.ShadowType;
import su.ixneren.metaui.gui.MetaUiModal;
import su.ixneren.metaui.misc.Positioning;
import su.ixneren.metaui.misc.rect.Rect;
import su.ixneren.metaui.scale.ScaleSize;

@RequiredArgsConstructor
public class ModalBuyLevel extends MetaUiModal {

    /**
     * Lombok's generated constructor takes these in field order; price is both displayed and sent
     * in the packet unchanged.
     */
    private final String passId;
    private final int level;
    private final int price;

    /**
     * There is no null check, so if the service returns null for passId this throws
     * NullPointerException.
     */
    private BattlePassTheme getTheme() {
        return ComponentHelper.get(BattlePassService.class).get(passId).getTheme();
    }

    /**
     * Buying is allowed only when a client player exists, the pass is known and the pass settings
     * accept this level count given the player's current XP in that pass.
     */
    private boolean canBuy() {
        EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
        BattlePass pass = ComponentHelper.get(BattlePassService.class).get(passId);
        return player != null && pass != null && pass.getSettings().canBuyLevels(pass.getProgress(player).getXp(), level);
    }

    @Override
    protected Element<?> createContent() {
        // The title puts the modalHighlight colour tag directly before "+level", and NameUtils
        // picks the word ending from the count. Any "{levels}" in the image path is replaced by
        // the count, so a path ending in {levels}.png with level 5 loads 5.png.
        return FixedSizeFactory.size(800, 700).content(
                ElementListFactory.vertical(40).add(
                        // Надпись
                        TextFactory.text(
                                "Покупка " + BattlePassThemeUtils.colorTag(getTheme().modalHighlight) + "+" + level +
                                        NameUtils.getCorrectName(level, " уровня", " уровней", " уровней"),
                                TextFactory.ten(ShadowType.BOTTOM, 10),
                                48
                        ).color(getTheme().modalTitle.getRGB(), getTheme().modalTitleShadow.getRGB()),
                        //Изображение с окаймлением
                        ImageFactory.image(getTheme().levelModalImage.replace("{levels}", String.valueOf(level)), 326)
                                .smooth()
                                .margin(15, 0, -15, 0)
                                .highlight(BattlePassThemeUtils.modalImageGlow(getTheme()).offset(15, 215, -15, 215)),
                        // Описание с ценой
                        BattlePassThemeUtils.button(getTheme().purchaseButton)
                                .padding(22, 22)
                                .size(ScaleSize.of(450, 100))
                                .onMiscalculation(element -> {
                                    // Rechecked on each recalculation so the button drops to 45%
                                    // opacity and stops taking input once buying becomes
                                    // impossible.
                                    boolean available = canBuy();
                                    element.canInteract(available).opacity(available ? 1.0F : 0.45F);
                                })
                                .onMouseClick(() -> {
                                    // Checked again at click time because the state can change
                                    // between the last recalculation and the click.
                                    if (!canBuy()) return;
                                    new C2SBuyLevel(passId, level, price).sendToServer();
                                    close();
                                })
                                .content(TextFactory.text("Купить", TextFactory.ten(), 36)
                                                .color(getTheme().purchaseButton.text.getRGB(), getTheme().purchaseButton.shadow.getRGB()),
                                        Positioning.start(),
                                        Positioning.center()
                                )
                                .content(ElementListFactory.horizontal(5).highlight(Rect.noEdge(getTheme().priceBackground.getRGB(), 4, 14, 4, 22, 5)).add(
                                        TextFactory.text(String.valueOf(price), TextFactory.ten(ShadowType.BOTTOM, 3), 32)
                                                .color(getTheme().price.getRGB(), getTheme().priceShadow.getRGB()),
                                        ImageFactory.image("metaui:textures/currency/rub.png", 48)
                                ), Positioning.end(), Positioning.center()
                                )

                )
        ).highlight(Rect.image(getTheme().levelModalBackground));
    }

}
