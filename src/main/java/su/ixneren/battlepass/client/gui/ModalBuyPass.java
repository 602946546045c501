/*
 * Modal for buying the premium pass of one pass: a two-part title, a themed image and a purchase
 * button showing the price. When discount is positive it also shows the original price struck out
 * and a percentage badge. Theme values are fetched through the pass service by passId on each
 * access. A click sends a buy packet that carries only the pass id and closes the modal, so price
 * and discount here only change what is displayed.
 */
package su.ixneren.battlepass.client.gui;

import lombok.RequiredArgsConstructor;

import su.ixneren.battlepass.common.config.BattlePassTheme;
import su.ixneren.battlepass.common.packets.s2c.C2SBuyBattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;
import su.ixneren.metaui.element.ElementList;
import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.factory.ElementListFactory;
import su.ixneren.metaui.factory.FixedSizeFactory;
import su.ixneren.metaui.factory.ImageFactory;
import su.ixneren.metaui.factory.TextFactory;
import su.ixneren.metaui.font.ShadowType;
import su.ixneren.metaui.gui.MetaUiModal;
import su.ixneren.metaui.misc.GradientDirection;
import su.ixneren.metaui.misc.Positioning;
import su.ixneren.metaui.misc.rect.Rect;
import su.ixneren.metaui.scale.ScaleSize;

@RequiredArgsConstructor
public class ModalBuyPass extends MetaUiModal {

    private final String passId;
    private final int price;
    /**
     * Treated as a fraction of the price by the arithmetic below, so 0.2 means 20% off.
     */
    private final float discount;

    private BattlePassTheme getTheme() {
        // There is no null check, so if the service returns null for passId this throws
        // NullPointerException.
        return ComponentHelper.get(BattlePassService.class).get(passId).getTheme();
    }

    @Override
    protected Element<?> createContent() {
        // One price row gets the optional original price first, then the final price and the
        // currency icon.
        ElementList priceElement = ElementListFactory.horizontal(5).highlight(Rect.noEdge(getTheme().priceBackground.getRGB(), 4, 14, 4, 22, 5));

        if (discount > 0) {
            // The original price is drawn at half alpha by replacing each colour's alpha byte with
            // 0x80, and a line image rotated by -15 is centred over the text to strike it out.
            priceElement.add(
                    TextFactory.text(String.valueOf(price), TextFactory.ten(ShadowType.BOTTOM, 3), 32)
                            .color(getTheme().price.getRGB() & 0x00FFFFFF | 0x80000000, getTheme().priceShadow.getRGB() & 0x00FFFFFF | 0x80000000)
                            .content(
                                    ImageFactory.image("metabattlepass:textures/modal/buy_pass/line.png", 60, 5).rotate(-15),
                                    Positioning.center(), Positioning.center()
                            )
            );
        }
        // The final price rounds down: price 299 with discount 0.15 gives 299 * 0.85 = 254.15,
        // shown as 254; with a discount of 0 it equals price.
        priceElement.add(
                TextFactory.text(String.valueOf((int) Math.floor(price * (1 - discount))), TextFactory.ten(ShadowType.BOTTOM, 3), 32)
                        .color(getTheme().price.getRGB(), getTheme().priceShadow.getRGB()),
                ImageFactory.image("metaui:textures/currency/rub.png", 48)
        );

        // Stays an empty element without a discount, so the badge slot on the button holds
        // nothing.
        Element<?> discountBadgeElement = FixedSizeFactory.empty();
        if (discount > 0) {
            // The percentage is rounded, so 0.2 shows 20%; the stacked highlights draw the
            // outline, top, sides, bottom and fill from the theme's discount colours.
            discountBadgeElement = TextFactory.text("Скидка " + Math.round(discount * 100) + "%", TextFactory.upheavalPro(ShadowType.BOTTOM, 3), 24)
                    .shadowColor(0x80000000)
                    .highlight(Rect.noEdge(0xFF000000, 12, 3))
                    .highlight(Rect.full(getTheme().discountTop.getRGB(), 9, 6, 0, 6))
                    .highlight(Rect.full(getTheme().discountSides.getRGB(), 6, 9, 6, 9))
                    .highlight(Rect.full(getTheme().discountBottom.getRGB(), 0, 6, 9, 6))
                    .highlight(Rect.full(getTheme().discountBackground.getRGB(), 6));
        }
        return FixedSizeFactory.size(800, 769).content(
                ElementListFactory.vertical(40).add(
                        // Надпись
                        ElementListFactory.horizontal(10).add(
                                TextFactory.text("Покупка", TextFactory.ten(ShadowType.BOTTOM, 10), 48).color(getTheme().modalTitle.getRGB(), getTheme().modalTitleShadow.getRGB()),
                                TextFactory.text("PREMIUM PASS", TextFactory.ten(ShadowType.BOTTOM, 10), 48)
                                        .gradient(GradientDirection.TOP_TO_BOTTOM, getTheme().modalPremiumTitleTop.getRGB(), getTheme().modalPremiumTitleBottom.getRGB())
                                        .shadowColor(getTheme().modalTitleShadow.getRGB())
                        ),
                        //Изображение с окаймлением
                        ImageFactory.image(getTheme().premiumModalImage, 668, 350)
                                .smooth()
                                .margin(25, 44)
                                .highlight(BattlePassThemeUtils.modalImageGlow(getTheme()).offset(25, 44)),
                        // Описание с ценой
                        BattlePassThemeUtils.button(getTheme().purchaseButton)
                                .padding(22, 22)
                                .size(ScaleSize.of(450, 100))
                                .thickness(5)
                                .onMouseClick(() -> {
                                    // Nothing is checked before sending, and the packet holds only
                                    // passId, not the displayed price or discount.
                                    new C2SBuyBattlePass(passId).sendToServer();
                                    close();
                                })
                                .content(TextFactory.text("Купить", TextFactory.ten(), 36)
                                                .color(getTheme().purchaseButton.text.getRGB(), getTheme().purchaseButton.shadow.getRGB()),
                                        Positioning.start(),
                                        Positioning.center()
                                )
                                .content(priceElement, Positioning.end(), Positioning.center())
                                .content(discountBadgeElement, Positioning.center(), Positioning.boundsStart(-5))
                )
        ).highlight(Rect.image(getTheme().premiumModalBackground));
    }

}
