/*
 * Declares the visual theme for the battle pass screens as plain public fields. These are texture
 * paths with tile sizes and opacities, and colors for text, panels, progress bars, rewards, timers
 * and modals, plus nested records for buttons and progress bars. Every field has a default, so an
 * instance built with no arguments is a complete theme, and the config wrapper holds one such
 * instance. Colors built with the two-argument constructor and true take their alpha from the top
 * byte, and the others are fully opaque.
 */
package su.ixneren.battlepass.common.config;

import java.awt.Color;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import su.ixneren.config.api.annotation.Config;

public class BattlePassTheme {

    @Config.Comment("Повторяющаяся текстура основного фона, размер плитки и прозрачность.")
    public String background = "metaui:textures/substrate/background.png";
    public int backgroundWidth = 208;
    public int backgroundHeight = 208;
    public float backgroundOpacity = 0.1f;
    /**
     * Header texture settings follow the same path, tile size and opacity pattern as the
     * background above.
     */
    public String headerBackground = "metaui:textures/substrate/header.png";
    public int headerWidth = 208;
    public int headerHeight = 208;
    public float headerOpacity = 0.2f;

    public String passCard = "metabattlepass:textures/card_pass.png";
    public String premiumModalBackground = "metabattlepass:textures/modal/buy_pass/background.png";
    public String premiumModalImage = "metabattlepass:textures/modal/buy_pass/bp.png";
    public String levelModalBackground = "metabattlepass:textures/modal/buy_level/background.png";
    @Config.Comment("Вместо {levels} подставляется число покупаемых уровней.")
    public String levelModalImage = "metabattlepass:textures/modal/buy_level/level_{levels}.png";

    /**
     * Base palette for the regular track; the alpha-flagged values, such as panel and glow, are
     * translucent.
     */
    public Color accent = new Color(0xbc97ff);
    public Color accentDark = new Color(0x5e4292);
    public Color text = new Color(0x9e80d5);
    public Color mutedText = new Color(0x564674);
    public Color panel = new Color(0xb2060508, true);
    public Color popularPanel = new Color(0xa1060508, true);
    public Color glow = new Color(0xb2bc97ff, true);

    /**
     * Premium counterparts of the accent and text colors above.
     */
    public Color premium = new Color(0xffea36);
    public Color premiumDark = new Color(0x6f5115);
    public Color premiumText = new Color(0xd5c580);
    public Color premiumMutedText = new Color(0x665f3e);
    public Color premiumTaskGlow = new Color(0x47fff500, true);

    public Color xp = new Color(0xe576ff);
    public Color xpShadow = new Color(0x7100a3);
    public Color level = new Color(0xa6fc40);
    public Color levelShadow = new Color(0x305600);
    public Color difficultyText = new Color(0xd58081);

    /**
     * Track colors for progress bars, then the shop's price, button and stock-state colors; the
     * out-of-stock text is translucent.
     */
    public Color progressTrack = new Color(0x1a8776a6, true);
    public Color progressTrackTop = new Color(0x408776a6, true);
    public Color shopPriceBackground = new Color(0x311944);
    public Color disabledPriceBackground = new Color(0x0b0a0a);
    public Color disabledButtonText = new Color(0x5c595b);
    public Color inStockText = new Color(0xbdea44);
    public Color outOfStockText = new Color(0x40ffffff, true);

    public Color timerLabel = new Color(0x956ae3);
    public Color timerValue = new Color(0xefa9ff);
    public Color timerShadow = new Color(0x331067);

    /**
     * Decoration texture with its own draw size and tint, plus the color of the title line.
     */
    public String titleDecoration = "metabattlepass:textures/decor.png";
    public int titleDecorationWidth = 96;
    public int titleDecorationHeight = 40;
    public Color titleDecorationTint = Color.WHITE;
    public Color titleLine = new Color(0x2682719e, true);

    @Config.Comment("GOLD — оранжево-золотые кнопки. Цвет текста и тени задаётся отдельно для каждого действия.")
    public Button buyLevelButton = new Button(ButtonType.PURPLE, Color.WHITE, new Color(0x36054f));
    /**
     * Each action gets its own Button, so type, text color and shadow can differ; purchaseButton
     * uses a fully transparent shadow.
     */
    public Button shopButton = new Button(ButtonType.PURPLE, Color.WHITE, new Color(0x36054f));
    public Button purchaseButton = new Button(ButtonType.SUCCESS, new Color(0x06402b), new Color(0, true));

    /**
     * Progress bar palettes for regular tasks, premium tasks and the level bar. Only levelProgress
     * sets point and extraBottom to visible colors, and the two task bars leave them transparent.
     */
    public Progress taskProgress = new Progress(new Color(0x956ae3), new Color(0xbc97ff), new Color(0x442d6d),
            new Color(0, true), new Color(0, true));
    public Progress premiumTaskProgress = new Progress(new Color(0xfdb436), new Color(0xffea36), new Color(0x311507),
            new Color(0, true), new Color(0, true));
    public Progress levelProgress = new Progress(new Color(0x94cc47), new Color(0x4ba245), new Color(0x2c7d63),
            new Color(0x102e24), new Color(0x14382c));

    /**
     * Top and bottom colors for regular and premium reward backgrounds, plus the premium reward
     * glow.
     */
    public Color defaultRewardTop = new Color(0x33ffffff, true);
    public Color defaultRewardBottom = new Color(0xffffff, true);
    public Color premiumRewardTop = new Color(0xff8000, true);
    public Color premiumRewardBottom = new Color(0x99ff8000, true);
    public Color premiumRewardGlow = new Color(0xb2fff500, true);

    /**
     * Colors for the purchase modals, including the price tag and the four parts of the discount
     * badge.
     */
    public Color modalTitle = new Color(0xe2c2ff);
    public Color modalTitleShadow = new Color(0x0c0b0f);
    public Color modalHighlight = new Color(0x99e65f);
    public Color modalPremiumTitleTop = new Color(0xfff500);
    public Color modalPremiumTitleBottom = new Color(0xf5cf37);
    public Color modalImageGlow = new Color(0x494561);
    public Color price = new Color(0xff5555);
    public Color priceShadow = new Color(0x400e14);
    public Color priceBackground = new Color(0xe5081407, true);
    public Color discountTop = new Color(0xff82a5);
    public Color discountSides = new Color(0xac2249);
    public Color discountBottom = new Color(0x731731);
    public Color discountBackground = new Color(0xfb4377);

    /**
     * Selects a button style by name; among the shown defaults only PURPLE and SUCCESS are picked.
     */
    public enum ButtonType {
        PURPLE,
        GOLD,
        SUCCESS,
        PRIMARY,
        AQUA,
        DANGER,
        BROWN,
        MINT,
        STEEL,
        GRAY,
        METAL,
        SHADOW
    }

    /**
     * Style of one action button; with no arguments it matches the purple default used for
     * buyLevelButton and shopButton.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Button {
        public ButtonType type = ButtonType.PURPLE;
        public Color text = Color.WHITE;
        public Color shadow = new Color(0x36054f);
    }

    /**
     * Colors of one progress bar; the no-argument defaults equal taskProgress, with point and
     * extraBottom transparent.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Progress {
        public Color top = new Color(0x956ae3);
        public Color fill = new Color(0xbc97ff);
        public Color bottom = new Color(0x442d6d);
        public Color point = new Color(0, true);
        public Color extraBottom = new Color(0, true);
    }
}
