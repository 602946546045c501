/*
 * Builds the battle pass screen for one pass. The screen has a reward track with a free and a
 * premium reward row for each level, a level progress panel with level purchase buttons, a task
 * grid, and, when the shop is enabled, a popular-items strip and a shop grid. The constructor
 * resolves the pass and the player's progress once. Most elements then read live values through
 * suppliers, onMiscalculation hooks and VariantFactory selectors, so a change in the progress
 * object switches the affected variant without rebuilding the whole page. Clicks either open a
 * purchase modal (ModalBuyPass, ModalBuyLevel) or send a client-to-server packet; the handlers do
 * not modify the progress object themselves. One shared idle animation value, started in
 * createContent, drives the bobbing of every claim badge, and each badge keeps its own hover
 * value.
 */
package su.ixneren.battlepass.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.battlepass.common.config.BattlePassSettings;
import su.ixneren.battlepass.common.config.BattlePassTheme;
import su.ixneren.battlepass.common.data.BattlePassItemCommand;
import su.ixneren.battlepass.common.data.BattlePassItemCurrency;
import su.ixneren.battlepass.common.data.BattlePassItemStack;
import su.ixneren.battlepass.common.data.BattlePassRewardItem;
import su.ixneren.battlepass.common.data.BattlePassShopItem;
import su.ixneren.battlepass.common.data.BattlePassTaskProgress;
import su.ixneren.battlepass.common.packets.s2c.C2SBuyItem;
import su.ixneren.battlepass.common.packets.s2c.C2STakeAllRewards;
import su.ixneren.battlepass.common.packets.s2c.C2STakeReward;
import su.ixneren.battlepass.common.packets.s2c.C2STakeTaskXp;
import su.ixneren.battlepass.common.service.BattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.battlepass.common.storage.BattlePassProgress;
import su.ixneren.component.ComponentHelper;
import su.ixneren.lib.api.wallet.WalletClientApi;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.utils.EnumMetaRarity;
import su.ixneren.lib.utils.NameUtils;
import su.ixneren.metaui.animation.Animations;
import su.ixneren.metaui.animation.Easing;
import su.ixneren.metaui.animation.scroll.ScrollAlignment;
import su.ixneren.metaui.animation.scroll.ScrollState;
import su.ixneren.metaui.animation.value.AnimationValue;
import su.ixneren.metaui.element.ElementList;
import su.ixneren.metaui.element.FixedSizeElement;
import su.ixneren.metaui.element.FrameShadowElement;
import su.ixneren.metaui.element.GridElement;
import su.ixneren.metaui.element.ImageElement;
import su.ixneren.metaui.element.ItemFrameElement;
import su.ixneren.metaui.element.ItemStackElement;
import su.ixneren.metaui.element.ProgressBarElement;
import su.ixneren.metaui.element.TextElement;
import su.ixneren.metaui.element.VariantElement;
import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.element.api.ItemState;
import su.ixneren.metaui.element.api.VirtualItemSource;
import su.ixneren.metaui.factory.BadgeFactory;
import su.ixneren.metaui.factory.ButtonFactory;
import su.ixneren.metaui.factory.ElementListFactory;
import su.ixneren.metaui.factory.FixedSizeFactory;
import su.ixneren.metaui.factory.FrameFactory;
import su.ixneren.metaui.factory.GridFactory;
import su.ixneren.metaui.factory.ImageFactory;
import su.ixneren.metaui.factory.ItemFrameFactory;
import su.ixneren.metaui.factory.ItemStackFactory;
import su.ixneren.metaui.factory.NineSliceFactory;
import su.ixneren.metaui.factory.ProgressBarFactory;
import su.ixneren.metaui.factory.TextFactory;
import su.ixneren.metaui.factory.TooltipFactory;
import su.ixneren.metaui.factory.VariantFactory;
import su.ixneren.metaui.font.ShadowType;
import su.ixneren.metaui.functional.BooleanConsumer;
import su.ixneren.metaui.gui.MetaUiGui;
import su.ixneren.metaui.misc.Color;
import su.ixneren.metaui.misc.GradientDirection;
import su.ixneren.metaui.misc.PositionType;
import su.ixneren.metaui.misc.Positioning;
import su.ixneren.metaui.misc.rect.NoEdgeRect;
import su.ixneren.metaui.misc.rect.Rect;
import su.ixneren.metaui.scale.ScaleInsets;
import su.ixneren.metaui.scale.ScaleManager;
import su.ixneren.metaui.scale.ScaleSize;
import su.ixneren.metaui.scale.ScaleValue;
import su.ixneren.metaui.scale.ScaledResource;
import su.ixneren.metaui.style.FrameStyle;
import su.ixneren.metaui.style.TooltipStyle;

public class GuiBattlePass extends MetaUiGui {
    private final String passId;
    private final BattlePass pass;
    private final BattlePassProgress progress;

    /**
     * Shared 0..1 value that createContent loops forever. Every claim badge binds to this one
     * value, so all badges bob in sync.
     */
    private final AnimationValue idleBobProgress = Animations.value();
    /**
     * Horizontal scroll state of the reward track. It is a field, so each call to createPage
     * passes the same state object to the progress bar.
     */
    private final ScrollState rewardsScroll = ScrollState.create();
    private final ScrollState pageScroll   = ScrollState.create();
    /**
     * Shop items matching the popular ids, in the order the ids were given. Ids with no matching
     * shop item are dropped.
     */
    private final List<BattlePassShopItem> mostPopularShopItems;
    /**
     * Maps each popular item id to its purchase count. The "bought" label on popular cards reads
     * it and falls back to 0 for ids it lacks.
     */
    private final Map<String, Long> purchasedShopItems;

    /**
     * Opens the screen for the service's default pass id.
     */
    public GuiBattlePass(String[] mostPopularItems, long[] purchasedAmounts) {
        this(BattlePassService.DEFAULT_ID, mostPopularItems, purchasedAmounts);
    }

    /**
     * Precondition: passId must resolve through BattlePassService, otherwise requireNonNull throws
     * NullPointerException with a message. mostPopularItems and purchasedAmounts are paired by
     * index.
     */
    public GuiBattlePass(String passId, String[] mostPopularItems, long[] purchasedAmounts) {
        this.passId = passId;
        this.pass   = Objects.requireNonNull(
                ComponentHelper.get(BattlePassService.class).get(passId), "Неизвестный пропуск");
        // Progress is fetched once and kept. All later reads go through this object, so the screen
        // follows its live values instead of a snapshot.
        this.progress = pass.getProgress(Minecraft.func_71410_x().field_71439_g);

        // Math.max(1, ...) stops a zero or negative theme dimension from producing a zero-size
        // scaled resource. The same applies to the header below.
        this.substrateBackground = ScaledResource.of(
                getTheme().background,
                Math.max(1, getTheme().backgroundWidth),
                Math.max(1, getTheme().backgroundHeight),
                getTheme().backgroundOpacity
        );
        this.substrateHeader = ScaledResource.of(
                getTheme().headerBackground,
                Math.max(1, getTheme().headerWidth),
                Math.max(1, getTheme().headerHeight),
                getTheme().headerOpacity
        );

        this.purchasedShopItems = new HashMap<>();
        // Only the common length is paired, and extra entries in the longer array are ignored.
        // Example: ids [a, b, c] and amounts [5, 7] give {a=5, b=7}, so item c shows a count of 0.
        for (int i = 0; i < Math.min(mostPopularItems.length, purchasedAmounts.length); i++) {
            purchasedShopItems.put(mostPopularItems[i], purchasedAmounts[i]);
        }

        Map<String, BattlePassShopItem> itemsById = new HashMap<>();
        // The lookup is built only when the shop is enabled and both the shop and its item list
        // exist. Otherwise itemsById stays empty and mostPopularShopItems ends up empty.
        if (pass.getSettings().shopEnabled && pass.getSettings().shop != null && pass.getSettings().shop.items != null) {
            for (BattlePassShopItem item : pass.getSettings().shop.items) {
                if (item != null) {
                    // If two shop items share an id, the later one replaces the earlier one in the
                    // lookup.
                    itemsById.put(item.getId(), item);
                }
            }
        }
        // Each requested id is looked up in turn, so the result keeps the request order, and
        // unknown ids are filtered out.
        this.mostPopularShopItems = Arrays.stream(mostPopularItems)
                .map(itemsById::get)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    public String getPassId() {
        return passId;
    }

    /**
     * Appending the pass id gives each pass its own screen id, so screens for different passes are
     * told apart.
     */
    @Override
    public String getId() {
        return super.getId() + "_" + passId;
    }

    /**
     * Combines the idle offset with hover. The idle progress interpolates between startY and endY.
     * Hover shrinks that offset toward 0 and grows the scale to at most 1.1. Example: startY -15,
     * endY 0, idle 0.5 gives baseY -7.5; with hover 0.5 the translation is -3.75 and the scale is
     * 1.05. At full hover the badge rests at 0 with scale 1.1.
     */
    private void applyIdleBobbing(
        Element<?> element,
        float startY,
        float endY,
        float idleProgress,
        float hoverProgress
    ) {
        float baseY = startY + (endY - startY) * idleProgress;
        element.transform()
                .translationY(baseY * (1.0f - hoverProgress))
                .scale(1.0f + hoverProgress * 0.1f);
    }

    private BattlePassTheme getTheme() {
        return pass.getTheme();
    }

    /**
     * Clamped to at least 1 so that getLevelXp's modulo and getLevelProgress's division never
     * divide by zero.
     */
    private int getXpPerLevel() {
        return Math.max(1, pass.getSettings().xpPerLevel);
    }

    private int getLevel() {
        return pass.getSettings().getLevel(progress.getXp());
    }

    /**
     * XP inside the current level. A completed pass reports a full level, so the bar stays full.
     * Negative XP is treated as 0. Example: 100 XP per level and 250 total XP give 50; once
     * completed it gives 100.
     */
    private int getLevelXp() {
        return pass.getSettings().isCompleted(progress.getXp())
                ? getXpPerLevel()
                : Math.max(0, progress.getXp()) % getXpPerLevel();
    }

    /**
     * Fraction of the current level in the range 0..1. Example: 50 / 100 = 0.5. It is exactly 1.0
     * only when the pass is completed.
     */
    private float getLevelProgress() {
        return (float) getLevelXp() / getXpPerLevel();
    }

    private int getPrice() {
        return pass.getSettings().price;
    }

    private float getDiscount() {
        return pass.getSettings().discountEnabled ? pass.getSettings().discount : 0;
    }

    /**
     * Returns the configured universal task unlock levels that lie in the range 1..maxLevel,
     * sorted ascending. Null keys are skipped. Example: keys {10, 0, 5, 200} with maxLevel 100
     * give [5, 10]. A null or empty pool map gives an empty array.
     */
    private int[] getUniversalTaskUnlockLevels() {
        if (pass.getSettings().universalTaskPools == null || pass.getSettings().universalTaskPools.isEmpty()) {
            return new int[0];
        }

        return pass.getSettings().universalTaskPools.keySet().stream()
                .filter(Objects::nonNull)
                .filter(level -> level > 0 && level <= pass.getSettings().getMaxLevel())
                .mapToInt(Integer::intValue)
                .sorted()
                .toArray();
    }

    private boolean isTakenReward(int level, boolean prem) {
        return progress.isTakenReward(level, prem);
    }

    /**
     * Design units are converted to pixels once, when the badge is registered. Each badge gets its
     * own hover value. The "idle" binding reapplies the transform on every tick of the shared idle
     * value, using the badge's current hover amount. The returned consumer animates hover toward 1
     * or 0 over 200 ms. Both paths call applyIdleBobbing with the latest value of the other input,
     * so whichever updates last writes the full transform.
     */
    private BooleanConsumer registerIdleBobbing(Element<?> element, int startBobbingY, int endBobbingY) {
        float startYPx = ScaleManager.get(startBobbingY);
        float endYPx = ScaleManager.get(endBobbingY);
        AnimationValue hoverProgress = Animations.value();

        element.bindAnimationValue(
                "idle",
                idleBobProgress,
                idleProgress -> applyIdleBobbing(
                        element,
                        startYPx,
                        endYPx,
                        idleProgress,
                        hoverProgress.get()
                )
        );

        return hover -> element.animate("hover")
                .value(hoverProgress, value -> {
                    // Keeps the per-badge hover value current, so the idle binding above combines
                    // with the latest hover amount rather than an old one.
                    hoverProgress.set(value);
                    applyIdleBobbing(
                            element,
                            startYPx,
                            endYPx,
                            idleBobProgress.get(),
                            value
                    );
                }, hover ? 1.0f : 0.0f, 200, Easing.EASE_IN_OUT_SINE)
                .start();
    }

    /**
     * Reached levels are green, the next level to reach is silver, and later levels are gray.
     * Example: at level 4, levels 1–4 are green, level 5 is silver, and level 6 and up are gray.
     */
    private FrameStyle getRewardFrameStyle(int level) {
        if (getLevel() >= level) {
            return FrameFactory.GREEN;
        }
        return getLevel() + 1 == level ? FrameFactory.GRAY_SILVER : FrameFactory.GRAY;
    }

    /**
     * The virtual list passes a zero-based index, and the diamond shows index + 1. The diamond is
     * a variant over getRewardFrameStyle, so its colour follows level changes. The free rewards
     * row sits above the premium row, and the premium slot becomes an empty element when premium
     * is disabled.
     */
    private Element<?> elementProgressReward(int index) {
        int level = index + 1;
        VariantElement<FrameStyle> frame = VariantFactory.variant(() -> getRewardFrameStyle(level),
                style -> {
                    FrameShadowElement frameElement = FrameFactory.shadow(64, 4).style(style).rotate(45)
                            .disableRotationChildren()
                            .content(TextFactory.text(String.valueOf(level), TextFactory.ten(ShadowType.NORMAL, 3), 36)
                                    .color(style == FrameFactory.GREEN ? 0xFFFFFB91
                                            : style == FrameFactory.GRAY ? 0xFFCACACA : -1));
                    // Only the silver next-level diamond gets the extra drop-shadow highlight.
                    if (style == FrameFactory.GRAY_SILVER) {
                        frameElement.highlight(Rect.dropShadow(-1, 0, 0, 75, 0, 0));
                    }
                    return frameElement;
                }).zLevel(-1);

        return ElementListFactory.vertical(60).add(
                elementRewardItems(pass.getSettings().getRewards(index, false), level, false),
                pass.getSettings().premiumEnabled
                        ? elementRewardItems(pass.getSettings().getRewards(index, true), level, true)
                        : FixedSizeFactory.empty()
        ).content(frame);
    }

    /**
     * A null reward or a size of 0 falls back to an 80-unit content frame.
     */
    private int getRewardContentFrameSize(BattlePassRewardItem reward) {
        return reward == null || reward.getSize() == 0 ? 80 : reward.getSize();
    }

    /**
     * A null reward renders an empty COMMON frame. The frame is max(elementSize, contentSize - 2),
     * and the outer box is max(elementSize, contentSize) wide by elementSize tall. Example:
     * elementSize 132 and size 0 give content 80, frame 132 and box 132×132. A size of 200 gives
     * frame 198 and box 200×132.
     */
    private Element<?> elementRewardItem(BattlePassRewardItem reward, int elementSize, int thickness) {
        EnumMetaRarity rarity = reward == null ? EnumMetaRarity.COMMON : reward.getRarity();

        int contentFrameSize = getRewardContentFrameSize(reward);
        ItemFrameElement frame = ItemFrameFactory.base(Math.max(elementSize, contentFrameSize - 2), thickness)
                .style(ItemFrameFactory.style(rarity)).blink(rarity.ordinal() <= EnumMetaRarity.LEGENDARY.ordinal());

        // Three reward kinds are handled. Any other item type leaves the frame empty, with no
        // tooltip.
        if (reward != null && reward.getItem() instanceof BattlePassItemStack battlePassItem) {
            frame.content(ItemStackFactory.stack(battlePassItem.getStack(), ScaleValue.of(contentFrameSize)));
            // This tooltip is built on each mouse enter, while the other two kinds attach a fixed
            // tooltip once.
            frame.onMouseEnter(element -> element.tooltip(
                    TooltipFactory.itemStack(
                            battlePassItem.getStack(),
                            TooltipStyle.DEFAULT.withFrameColor(Color.argb(reward.getRarity().getColor().getRGB(), 1f))
                    )
            ));
        } else if (reward != null && reward.getItem() instanceof BattlePassItemCommand battlePassItem) {
            frame.content(ImageFactory.image(battlePassItem.getIcon(), ScaleValue.of(contentFrameSize)));
            // A sign label is added only when the sign is non-empty. A command reward has no
            // fallback text.
            if (reward.getSign() != null && !reward.getSign().isEmpty()) {
                frame.content(
                        TextFactory.text(reward.getSign(), ItemStackElement.FONT_SIGN, 32),
                        Positioning.end(), Positioning.end()
                );
            }
            List<String> lines;
            // The tooltip shows the command's name first, then the description lines. With no
            // description, the name stays as a single line.
            if (reward.getDescription() != null && !reward.getDescription().isEmpty()) {
                lines = new ArrayList<>(reward.getDescription().size() + 1);
                lines.add(battlePassItem.getName());
                lines.addAll(reward.getDescription());
            } else {
                lines = Collections.singletonList(battlePassItem.getName());
            }
            frame.tooltip(TooltipFactory.tooltip(
                    lines,
                    TooltipStyle.DEFAULT.withFrameColor(0xFFAFABED)
            ));
        } else if (reward != null && reward.getItem() instanceof BattlePassItemCurrency item) {
            Currency currency = CurrencyHandler.getCurrencyById(item.getCurrency());
            String iconLocation = item.getIcon();

            // Icon fallback order is the item's own icon, then the currency's icon. Trimming makes
            // a blank string count as missing.
            if ((iconLocation == null || iconLocation.trim().isEmpty()) && currency != null) {
                iconLocation = currency.getIconLocation();
            }

            if (iconLocation != null && !iconLocation.trim().isEmpty()) {
                frame.content(ImageFactory.image(iconLocation, ScaleValue.of(contentFrameSize)));
            } else {
                // If neither source gives an icon, a solid red square of the content size stands
                // in its place.
                frame.content(FixedSizeFactory.size(contentFrameSize).highlight(Rect.full(0xFFFF0000)));
            }

            String amount = CurrencyHandler.CURRENCY_FORMATTER.format(item.getAmount());
            // A null sign falls back to the formatted amount. An explicit empty sign suppresses
            // the corner label entirely.
            String sign = reward.getSign() == null ? amount : reward.getSign();
            if (!sign.isEmpty()) {
                frame.content(
                        TextFactory.text(sign, ItemStackElement.FONT_SIGN, 32),
                        Positioning.end(), Positioning.end()
                );
            }

            // Name fallback order is the item name, then the currency's name, then the raw
            // currency id when the currency is unknown.
            String currencyName = item.getName() == null
                    ? (currency == null ? item.getCurrency() : currency.getCurrencyName())
                    : item.getName();

            List<String> lines = new ArrayList<>();
            lines.add(currencyName);
            if (reward.getDescription() != null) {
                lines.addAll(reward.getDescription());
            }
            frame.tooltip(TooltipFactory.tooltip(
                    lines,
                    TooltipStyle.DEFAULT.withFrameColor(Color.argb(reward.getRarity().getColor().getRGB(), 1f))
            ));
        }

        return FixedSizeFactory.size(Math.max(elementSize, contentFrameSize), elementSize).content(frame);
    }

    /**
     * Wraps the row in a variant keyed on RewardState, so the row is rebuilt when it changes
     * between locked, ready and claimed.
     */
    private Element<?> elementRewardItems(List<BattlePassRewardItem> rewards, int level, boolean prem) {
        return VariantFactory.variant(() -> getRewardState(level, prem),
                state -> elementRewardItems(rewards, level, prem, state));
    }

    /**
     * The claimed check comes first, so a reward already taken never shows as ready, even though
     * the level still qualifies.
     */
    private RewardState getRewardState(int level, boolean prem) {
        if (isTakenReward(level, prem)) {
            return RewardState.CLAIMED;
        }
        return getLevel() >= level ? RewardState.READY_TO_CLAIM : RewardState.LOCKED;
    }

    /**
     * An empty or null list yields an empty element. This matches getRewardRowWidth returning 0,
     * so the row takes no height in getRewardLevelSize.
     */
    private Element<?> elementRewardItems(List<BattlePassRewardItem> rewards, int level, boolean prem, RewardState state) {
        if (rewards == null || rewards.isEmpty()) {
            return FixedSizeFactory.empty();
        }

        // The cell size of 132 is the same minimum cell width that getRewardRowWidth adds up.
        int size = 132;
        ElementList container = ElementListFactory.horizontal(10)
                .padding(36, 15);

        for (BattlePassRewardItem reward : rewards) {
            container.add(elementRewardItem(reward, size, 8));
        }

        // Premium rows get the theme gradient plus a radial glow anchored at the bottom centre.
        // Free rows get only their own gradient.
        if (prem) {
            container.highlight(Rect.gradient(GradientDirection.TOP_TO_BOTTOM,
                    getTheme().premiumRewardTop.getRGB(), getTheme().premiumRewardBottom.getRGB()));
            container.highlight(Rect.radialGradient(getTheme().premiumRewardGlow.getRGB(),
                    BattlePassThemeUtils.transparent(getTheme().premiumRewardGlow))
                    .center(0.5f, 1.0f).radius(0.643092f, 0.248858f));
        } else {
            container.highlight(Rect.gradient(GradientDirection.TOP_TO_BOTTOM,
                    getTheme().defaultRewardTop.getRGB(), getTheme().defaultRewardBottom.getRGB()));
        }

        // A claimed row is dimmed to 20% and wrapped with the complete badge on top. The wrapper
        // is returned instead of the container, and it has no click action.
        if (state == RewardState.CLAIMED) {
            container.opacity(0.2f);

            FixedSizeElement frame = FixedSizeFactory.content(container, Positioning.start());

            FixedSizeElement take = FixedSizeFactory.empty().matchParentSize();
            take.content(
                    ImageFactory.image("metabattlepass:textures/complete.png", 96)
                            .highlight(Rect.dropShadow(0xFF000000, 0, 0, 75, 0, 0))
                            .highlight(Rect.dropShadow(0xFF1EFF00, 15, 20, 50, 0, 0))
                            .highlight(Rect.dropShadow(0xFFEAF257, -15, -20, 50, 0, 0)));
            frame.content(take, Positioning.start());
            return frame;
        }

        // Only a ready row is clickable. A locked row falls through and is returned with no click
        // handler or badge.
        if (state == RewardState.READY_TO_CLAIM) {
            Runnable clickAction = () -> {
                // A premium reward claimed without premium opens the pass purchase modal instead
                // of sending the claim packet.
                if (!progress.isPremium() && prem) {
                    setModal(new ModalBuyPass(passId, getPrice(), getDiscount()));
                } else {
                    new C2STakeReward(passId, level, prem).sendToServer();
                }
            };

            Element<?> take = createClaimVisual("ЗАБРАТЬ!");
            // The badge bobs between -15 and 0 design units above its resting position.
            BooleanConsumer onHover = registerIdleBobbing(take, -15, 0);

            // Using the whole container as hover source makes hovering anywhere on the row lift
            // the badge.
            take.hoverSource(container).onHover(onHover);
            container
                    .onMouseClick(clickAction)
                    .content(take, Positioning.center(), Positioning.boundsStart());
        }

        return container;
    }

    /**
     * A nine-slice background sized to the text. The insets keep the corners of take_bg.png from
     * stretching. The three drop shadows give a dark base with green and yellow offset glows.
     */
    private Element<?> createClaimVisual(String text) {
        return NineSliceFactory.image("metabattlepass:textures/take_bg.png", ScaleSize.of(64.5F, 51.5F),
                        ScaleInsets.of(25.5f, 21.0f, 25.5f, 21.0f))
                .smooth()
                .padding(18, 24)
                .highlight(Rect.dropShadow(0xFF000000, 0, 0, 75, 0, 0))
                .highlight(Rect.dropShadow(0x801EFF00, 5, 5, 35, 0, 0))
                .highlight(Rect.dropShadow(0x80EAF257, -5, -5, 35, 0, 0))
                .content(TextFactory.text(text, TextFactory.ten(ShadowType.BOTTOM, 3), 21)
                        .color(0xFFA6FC40, 0x99000000));
    }

    /**
     * The level argument is how many levels the button buys, and price is passed on to the modal.
     * onMiscalculation re-checks canBuyLevels on every layout pass: when it is false, the button
     * cannot be interacted with and fades to 45%. The click re-checks the same condition before
     * opening ModalBuyLevel.
     */
    private Element<?> elementButtonBuyLevel(int level, int price, boolean last) {
        Element<?> button = BattlePassThemeUtils.button(getTheme().buyLevelButton)
                .padding(6, 6, 6, 13)
                .thickness(ScaleValue.of(4))
                .onMiscalculation(element -> {
                    boolean canInteract = pass.getSettings().canBuyLevels(progress.getXp(), level);
                    element.canInteract(canInteract).opacity(canInteract ? 1.0f : 0.45f);
                }).onMouseClick(() -> {
                    if (pass.getSettings().canBuyLevels(progress.getXp(), level)) {
                        setModal(new ModalBuyLevel(passId, level, price));
                    }
                }).content(
                        ElementListFactory.horizontal(30).add(
                                TextFactory.text("Купить", TextFactory.five(ShadowType.BOTTOM, 2), 18)
                                        .color(getTheme().buyLevelButton.text.getRGB(), getTheme().buyLevelButton.shadow.getRGB()),
                                ElementListFactory.horizontal(4).padding(5).highlight(Rect.full(0xE5000000))
                                        .add(
                                                TextFactory.text(level + " LVL", TextFactory.five(ShadowType.BOTTOM, 2), 18)
                                                        .color(0xFFFFF500, 0xFF924700),
                                                ImageFactory.image("metabattlepass:textures/arrow.png", 15, 18)
                                                        .highlight(Rect.image("metabattlepass:textures/arrow.png", 0xFF444444, -2, 0, 2, 0))
                                        )
                        )
                );

        // Only the last button (the largest level pack, per the sort in the caller) gets the
        // badge. The badge is placed 17 units above the top edge of the button.
        if (last) {
            TextElement percent = TextFactory.text("%", TextFactory.ten(ShadowType.NORMAL, 3), 13)
                    .color(0xFFFFF500, 0x66000000)
                    .onMiscalculation(el -> el.size(ScaleValue.noScale(ScaleManager.get(13.5f))));

            button = FixedSizeFactory.content(button).content(
                    ImageFactory.image("metabattlepass:textures/badge_benefit.png", 226, 29).smooth()
                            .content(TextFactory.text("Самое выгодное", TextFactory.ten(ShadowType.NORMAL, 3), 12).color(0xFFFFF500, 0x66000000),
                                    Positioning.center(), Positioning.start(9)
                            )
                            .content(percent, Positioning.start(17), Positioning.start(8))
                            .content(percent.copy(), Positioning.end(-17), Positioning.start(8)),
                    Positioning.center(), Positioning.start(-17)
            );
        }

        return button;
    }

    /**
     * The wallet balance is inserted at index 0, ahead of the base header elements, only when the
     * shop is enabled and configured to show the balance. Its text supplier reads WalletClientApi
     * again on each evaluation.
     */
    @Override
    protected ElementList elementHeaderRight() {
        BattlePassSettings passSettings = pass.getSettings();
        if (passSettings.shopEnabled && passSettings.shop != null && passSettings.shop.showCurrencyBalance) {
            return super.elementHeaderRight().add(0, ElementListFactory.horizontal(8).add(
                    ImageFactory.image(passSettings.shop.currencyIcon, 48).zLevel(1),
                    TextFactory.text(() -> CurrencyHandler.CURRENCY_FORMATTER.format(WalletClientApi.get(passSettings.shop.currency)) + " " + passSettings.shop.currencyLabel,
                                    TextFactory.five(ShadowType.NORMAL, 4), 28)
                            .color(0xFFFFEB57, 0xFFB3002A)
                            .highlight(Rect.full(0xE5000000, 8, 8, 8, 28))
            ));
        }

        return super.elementHeaderRight();
    }

    /**
     * Mirrors the layout of elementRewardItems: 30 for two 15-unit horizontal paddings, 10 for
     * each gap, and max(132, size) for each cell. Example: two rewards of size 0 give 30 + 10 +
     * 132 + 132 = 304. An empty or null list gives 0.
     */
    private float getRewardRowWidth(List<BattlePassRewardItem> rewards) {
        if (rewards == null || rewards.isEmpty()) {
            return 0.0f;
        }

        float width = 30.0f + 10.0f * (rewards.size() - 1);
        for (BattlePassRewardItem reward : rewards) {
            width += Math.max(132, getRewardContentFrameSize(reward));
        }
        return width;
    }

    /**
     * A finite pass shows exactly maxLevel cells. Otherwise the count is the longer reward list or
     * level + 50, whichever is larger. The long arithmetic and the cap at Integer.MAX_VALUE - 1
     * prevent int overflow. Example: level 7 with 20 free and 30 premium rewards gives max(30, 57)
     * = 57.
     */
    private int getRewardLevelCount() {
        BattlePassSettings settings = pass.getSettings();
        if (settings.isFinite()) {
            return settings.getMaxLevel();
        }

        int base = settings.defaultRewards == null ? 0 : settings.defaultRewards.size();
        int prem = settings.premiumEnabled && settings.premiumRewards != null ? settings.premiumRewards.size() : 0;
        return (int) Math.min(Integer.MAX_VALUE - 1L, Math.max(Math.max(base, prem), getLevel() + 50L));
    }

    /**
     * Size hint for each virtual cell, so the list can place cells without building them. The
     * argument is the same zero-based index that elementProgressReward passes to getRewards. Width
     * is the wider row. Height is the 60-unit gap plus 204 per non-empty row, where 204 = 132 + 2
     * × 36 vertical padding. Example: both rows give 468, and only the free row gives 264.
     */
    private ScaleSize getRewardLevelSize(int level) {
        float defaultWidth = getRewardRowWidth(pass.getSettings().getRewards(level, false));
        float premiumWidth = pass.getSettings().premiumEnabled
                ? getRewardRowWidth(pass.getSettings().getRewards(level, true))
                : 0.0f;

        float rowHeight = 102.0f * 2.0f;
        return ScaleSize.of(
                Math.max(defaultWidth, premiumWidth),
                60.0f + (defaultWidth > 0.0f ? rowHeight : 0.0f) + (premiumWidth > 0.0f ? rowHeight : 0.0f)
        );
    }

    /**
     * The fill reaches the centre of the cell for the current level. Cell i shows level i + 1, so
     * level L sits at cell L - 1, and the fill moves on toward cell L by the progress within the
     * level. Example: at level 3 with progress 0.5, the fill stops halfway between the centres of
     * cells 2 and 3. Both indices are clamped to the last cell, and level 0 starts from 0.
     */
    private void updateRewardBar(ProgressBarElement bar, ElementList rewardRow) {
        int level = Math.max(0, getLevel());
        int maxIndex = rewardRow.size() - 1;

        float progress = 0.0f;
        if (maxIndex >= 0) {
            float previous = level == 0 ? 0.0f : rewardRow.elementOffset(Math.min(level - 1, maxIndex), PositionType.CENTER);
            float current = rewardRow.elementOffset(Math.min(level, maxIndex), PositionType.CENTER);
            progress = previous + (current - previous) * getLevelProgress();
        }

        bar.progressWidth(ScaleValue.noScale(progress));
        // The initial scroll puts cell level - 3 at the start, so the current level shows a few
        // cells in from the left edge. Indices outside the row fall back to offset 0.
        bar.scrollX().initializeTo(level - 3 < 0 || level - 3 > maxIndex ? 0.0f : rewardRow.elementOffset(level - 3, PositionType.CENTER), ScrollAlignment.START);
    }

    private Element<?> elementPass() {
        // Each virtual item is just its index. The count is read from getRewardLevelCount, so an
        // endless pass keeps 50 cells past the player's level.
        VirtualItemSource<Integer> items = VirtualItemSource.of(this::getRewardLevelCount, index -> index);
        ElementList rewardRow = ElementListFactory.horizontal(8).margin(ScaleInsets.of(0.0f, 0.0f, 0.0f, 4.0f))
                .virtualItems(items, this::getRewardLevelSize, index -> index, value -> elementProgressReward(value.get()));
        // The progress bar hosts the reward row as its content. onRender recomputes the fill and
        // the scroll target each frame from the row's real cell offsets.
        ProgressBarElement scroll = ProgressBarFactory.simple(0, 30, 6).scrollState(rewardsScroll)
                .scrollableContentWidth(0)
                .onRender((progressBar, x, y, width, height) -> updateRewardBar(progressBar, rewardRow))
                .content(rewardRow, Positioning.start(), Positioning.center());

        // One stroke instance is used both as the card's highlight and as the hover animation
        // target, so recolouring it changes the visible border.
        NoEdgeRect<? extends NoEdgeRect<?>> stroke = Rect.noEdge(0xFF000000, 6);
        // The pass card is interactive only while premium is enabled and the player lacks it. The
        // click handler re-checks the same condition before opening the purchase modal.
        ImageElement passClick = ImageFactory.image(getTheme().passCard, 350, 470).smooth().highlight(stroke)
                .onMiscalculation(element -> element.canInteract(pass.getSettings().premiumEnabled && !progress.isPremium()))
                .onMouseClick(() -> {
                    if (pass.getSettings().premiumEnabled && !progress.isPremium()) {
                        setModal(new ModalBuyPass(passId, getPrice(), getDiscount()));
                    }
                });
        passClick.onHover((element, hover) -> element.animate("hover")
                .rectColor(stroke, hover ? 0xffffffff : 0xff000000, 200, Easing.EASE_IN_OUT_SINE).start());

        // With premium disabled, the card is replaced by an empty element. The weighted area that
        // holds the reward bar takes the remaining width.
        return ElementListFactory.horizontal(PositionType.CENTER).matchParentWidth().add(
                pass.getSettings().premiumEnabled ? passClick : FixedSizeFactory.empty(),
                FixedSizeFactory.empty().weight(1).provideHoverFor(scroll).content(scroll.matchParentWidth(), Positioning.start())
        );
    }

    /**
     * The first group shows the level number, the XP bar with "current / per level" text, and the
     * floored percent. Level purchase buttons follow, then the take-all button.
     */
    private Element<?> elementLevelProgressAndButtonsBuyLevel() {
        ElementList container = ElementListFactory.horizontal(PositionType.CENTER, 10).add(
                ElementListFactory.horizontal(PositionType.CENTER, 20).highlight(Rect.noEdgeDouble(0xFF060508, 14, 25, 4))
                        .margin(0, 25, 0, 0).add(
                                ElementListFactory.horizontal(5).add(
                                        TextFactory.text(() -> String.valueOf(getLevel()), TextFactory.ten(ShadowType.BOTTOM, 4), 28)
                                                .color(getTheme().level.getRGB(), getTheme().levelShadow.getRGB()),
                                        TextFactory.text("LVL", TextFactory.ten(ShadowType.BOTTOM, 4), 28).shadowColor(0xff444444)
                                ),
                                ProgressBarFactory.noEdge(303, 36, 4)
                                        .style(BattlePassThemeUtils.progressStyle(getTheme().levelProgress))
                                        .progress(getLevelProgress())
                                        .onMiscalculation(e -> e.progress(getLevelProgress()))
                                        .content(TextFactory.text(() -> "#FFFFFB91" + getLevelXp() + " #80FFFB91/ #FFFFFB91" + getXpPerLevel(), TextFactory.fiveBold(), 16)
                                                .highlight(Rect.noEdge(0xB2000000, 4, 2))
                                        ),
                                TextFactory.text(() -> (int) Math.floor(getLevelProgress() * 100) + "%", TextFactory.ten(ShadowType.BOTTOM, 4), 28)
                                        .shadowColor(0xff444444)
                        )
        );

        // Entries exist only when level purchases are enabled and the price map is non-null.
        // Sorting by key puts the largest level pack last, which is the one given the badge.
        ArrayList<Map.Entry<Integer, Integer>> shopBuys = pass.getSettings().levelPurchasesEnabled && pass.getSettings().priceLevelUp != null
                ? new ArrayList<>(pass.getSettings().priceLevelUp.entrySet())
                : new ArrayList<>();
        shopBuys.sort(Map.Entry.comparingByKey());

        for (int i = 0; i < shopBuys.size(); i++) {
            Map.Entry<Integer, Integer> level = shopBuys.get(i);
            container.add(elementButtonBuyLevel(level.getKey(), level.getValue(), i == shopBuys.size() - 1));
        }

        container.add(
                ButtonFactory.success().thickness(4).padding(13, 17).onMouseClick(() -> new C2STakeAllRewards(passId).sendToServer())
                        .content(TextFactory.text("Забрать всё", TextFactory.five(), 18).color(0xFF105700))
        );
        return container;
    }

    /**
     * Completed is checked before ended, so a claimed task never shows as ready to claim.
     */
    private TaskState getTaskState(BattlePassTaskProgress task) {
        if (task.completed) {
            return TaskState.COMPLETED;
        }
        return task.isEnded() ? TaskState.READY_TO_CLAIM : TaskState.IN_PROGRESS;
    }

    /**
     * Rebuilds the card when the task's state changes. The text and progress inside a card also
     * update between rebuilds, through their suppliers.
     */
    private Element<?> elementTask(ItemState<TaskView> task) {
        return VariantFactory.variant(() -> getTaskState(task.get().getTask()),
                state -> elementTask(task, state));
    }

    /**
     * The text, percent and progress values are read through task.get() each time. The premium
     * badge, colours and layout come from the task captured when this variant was built.
     */
    private Element<?> elementTask(ItemState<TaskView> task, TaskState state) {
        BattlePassTaskProgress taskProgress = task.get().getTask();
        ElementList textList = ElementListFactory.vertical(12);
        if (taskProgress.premium) {
            textList.add(BadgeFactory.badge("Доступно с PREMIUM PASS", 16, -95, -3932160, 0.5f, ScaleInsets.of(5, 4))
                    .highlight(Rect.full(0x80000000, -3, 3, 3, -3))
                    .shadowColor(0x80000000));
        }
        // Task text, then a colour tag, then the visual progress as "done/amount", wrapped to 495
        // units.
        textList.add(TextFactory.wrapped(() -> {
                            BattlePassTaskProgress current = task.get().getTask();
                            return current.task.text + " " + BattlePassThemeUtils.colorTag(current.premium ? getTheme().premiumMutedText : getTheme().mutedText)
                                    + current.getVisualProgress() + "/" + current.getVisualAmount();
                        }, TextFactory.pixel(), 18, 495, Positioning.center())
                        .lineHeight(25)
                        .color(taskProgress.premium ? getTheme().premiumText.getRGB() : getTheme().text.getRGB()));

        ElementList container = ElementListFactory.horizontal(10).add(
                FixedSizeFactory.size(57, 0)
                        .content(TextFactory.text(() -> task.get().getTask().getProgressPercentString(), TextFactory.ten(ShadowType.BOTTOM, 3), 24)
                                .color(taskProgress.premium ? getTheme().premium.getRGB() : getTheme().accent.getRGB(),
                                       taskProgress.premium ? getTheme().premiumDark.getRGB() : getTheme().accentDark.getRGB()),
                                Positioning.end(), Positioning.center()),
                ProgressBarFactory.gradientShadowBottom(0, 16, 4,
                                BattlePassThemeUtils.progressStyle(taskProgress.premium ? getTheme().premiumTaskProgress : getTheme().taskProgress))
                        .progress(taskProgress.getProgressPercent())
                        .onMiscalculation(e -> e.progress(task.get().getTask().getProgressPercent())).highlight(Rect.full(getTheme().progressTrack.getRGB())).highlight(Rect.full(getTheme().progressTrackTop.getRGB(), -12, 0, 0, 0))
                        .highlight(Rect.full(-1)).weight(1),
                ElementListFactory.horizontal(5).add(
                        FixedSizeFactory.size(80, 0)
                                .content(TextFactory.text(() -> "+" + pass.getSettings().getTaskXp(task.get().getTask()), TextFactory.ten(ShadowType.BOTTOM, 3), 24)
                                        .color(getTheme().xp.getRGB(), getTheme().xpShadow.getRGB()),
                                        Positioning.end(), Positioning.center()),
                        ImageFactory.image("metabattlepass:textures/xp.png", 40).sprite(16, 128, 5)
                )
        ).matchParentWidth();

        Element<?> frame = ElementListFactory.vertical(4).padding(15, 20, 4, 20)
                .highlight(Rect.noEdge(getTheme().panel.getRGB(), 4))
                .add(
                        FixedSizeFactory.size(602, 77)
                                .content(textList, Positioning.center(), taskProgress.premium ? Positioning.start() : Positioning.center()),
                        container
                );

        // Universal tasks get the faint hard.png image behind their content.
        if (task.get().getTask().isUniversal()) {
            frame.content(ImageFactory.image("metabattlepass:textures/hard.png", 132, 104).opacity(0.1f), Positioning.start());
        }
        if (taskProgress.premium) {
            frame.highlight(Rect.radialGradient(getTheme().premiumTaskGlow.getRGB(),
                    BattlePassThemeUtils.transparent(getTheme().premiumTaskGlow))
                    .center(0.498798f, 6.01071e-08f).axes(0.5f, -6.3537e-08f, 7.30243e-09f, 0.690614f));
        }

        // A task in progress is returned as the plain card. Only ready and completed tasks get the
        // overlay wrapper.
        if (state == TaskState.IN_PROGRESS) {
            return frame;
        }

        // The card is overlaid with a panel-coloured rectangle and wrapped, so the badge layer can
        // cover the whole card.
        Element<?> base = frame.overlay(Rect.noEdge(getTheme().panel.getRGB(), 4));
        frame = FixedSizeFactory.content(base, Positioning.start(), Positioning.start());

        FixedSizeElement take = FixedSizeFactory.empty().matchParentSize();
        if (state == TaskState.COMPLETED) {
            take.content(ImageFactory.image("metabattlepass:textures/complete.png", 80)
                    .highlight(Rect.dropShadow(0xFF000000, 0, 0, 50, 0, 0))
                    .highlight(Rect.dropShadow(0xFF1EFF00, 25, 5, 50, 0, 0))
                    .highlight(Rect.dropShadow(0xFFEAF257, -25, -5, 50, 0, 0))
                    .zLevel(1));
        } else {
            Element<?> claim = createClaimVisual("ЗАБРАТЬ НАГРАДУ!").zLevel(1);
            BooleanConsumer onHover = registerIdleBobbing(claim, -25, -5);
            claim.hoverSource(frame).onHover(onHover);
            frame.onMouseClick(() -> {
                BattlePassTaskProgress current = task.get().getTask();
                // The click re-reads the current task and acts only while it has ended and is not
                // yet completed, because the state may have changed since the variant was built.
                if (current.isEnded() && !current.completed) {
                    // A premium task claimed without premium opens the pass purchase modal instead
                    // of sending C2STakeTaskXp.
                    if (current.premium && !progress.isPremium()) {
                        setModal(new ModalBuyPass(passId, getPrice(), getDiscount()));
                    } else {
                        new C2STakeTaskXp(passId, current.getId()).sendToServer();
                    }
                }
            });
            take.content(claim);
        }
        frame.content(take, Positioning.start(), Positioning.start());
        return frame;
    }

    /**
     * Tasks with a null entry or null definition are skipped. Universal tasks are listed only once
     * the level reaches their unlockLevel, but every universal task's unlock level is recorded as
     * rolled, reached or not.
     */
    private List<TaskView> getTaskViews() {
        int level = getLevel();
        ArrayList<BattlePassTaskProgress> tasks = new ArrayList<>(progress.getTasks().size());
        Set<Integer> rolledUniversalLevels = new HashSet<>();

        for (BattlePassTaskProgress task : progress.getTasks()) {
            if (task == null || task.task == null) {
                continue;
            }
            if (!task.isUniversal()) {
                tasks.add(task);
            } else {
                rolledUniversalLevels.add(task.unlockLevel);
                if (level >= task.unlockLevel) {
                    tasks.add(task);
                }
            }
        }

        // The primary order is premium, then universal, then the rest. Among universal tasks the
        // order is by unlock level, and among the rest incomplete tasks come before completed
        // ones. List.sort is stable, so ties keep their original order.
        tasks.sort(Comparator.comparingInt((BattlePassTaskProgress task) -> task.premium ? 0 : task.isUniversal() ? 1 : 2)
                .thenComparingInt(task -> task.isUniversal() ? task.unlockLevel : task.completed ? 1 : 0));

        ArrayList<TaskView> result = new ArrayList<>();
        Map<String, Integer> occurrences = new HashMap<>();
        for (BattlePassTaskProgress task : tasks) {
            String baseId = task.getId();
            // The occurrence counter makes keys unique when tasks repeat an id. Example: two tasks
            // with the id "kill" get the keys task:kill:1 and task:kill:2.
            int occurrence = occurrences.merge(baseId, 1, Integer::sum);
            result.add(new TaskView("task:" + baseId + ":" + occurrence, task, 0));
        }

        // A locked placeholder is added for each configured unlock level the player has not
        // reached, or that has no rolled task. Example: levels [5, 10], player level 7 and rolled
        // levels {5} give only locked:10.
        for (int unlockLevel : getUniversalTaskUnlockLevels()) {
            if (level < unlockLevel || !rolledUniversalLevels.contains(unlockLevel)) {
                result.add(new TaskView("locked:" + unlockLevel, null, unlockLevel));
            }
        }
        return result;
    }

    /**
     * The strip lists mostPopularShopItems keyed by id, drawn with the popular card style and
     * background. The radial glow is anchored at the bottom centre and fades to the accent colour
     * with zero alpha.
     */
    private Element<?> createMostPopularItemsElement() {
        return FixedSizeFactory.content(
                ElementListFactory.vertical(25)
                        .padding(35, 0)
                        .add(
                                createCategoryHeader("самое популярное"),
                                ElementListFactory.horizontal(10)
                                        .items(
                                                () -> mostPopularShopItems,
                                                BattlePassShopItem::getId,
                                                item -> elementShopItem(item, getTheme().popularPanel.getRGB(), true)
                                        )
                        )
        ).highlight(Rect.radialGradient(getTheme().glow.getRGB(), getTheme().accent.getRGB() & 0xFFFFFF)
                .center(0.5f, 1.0f).radius(0.5f, 1.0f))
          .matchParentWidth();
    }

    /**
     * A two-column grid keyed by TaskView.key. A null task marks a locked universal placeholder,
     * and any other entry is drawn as a task card.
     */
    private Element<?> elementTasks() {
        GridElement grid = GridFactory.grid(2, PositionType.CENTER, PositionType.CENTER, 10)
                .items(
                        this::getTaskViews,
                        TaskView::getKey,
                        task -> task.get().getTask() == null
                                ? elementLockedUniversalTask(task.get().getUnlockLevel())
                                : elementTask(task)
                );

        return ElementListFactory.vertical(35)
                .padding(35, 0)
                .add(
                        ElementListFactory.vertical(10).add(
                                createCategoryHeader("Задания"),
                                TextFactory.text(
                                                () -> {
                                                    long timeReset = progress.getNextResetTasksTime();
                                                    // Splits the time until reset into hours, minutes
                                                    // and seconds. Example: a diff of 3,723,000 ms gives
                                                    // 01:02:03. Hours are not wrapped at 24, and a reset
                                                    // time in the past shows 00:00:00.
                                                    long diff = timeReset - System.currentTimeMillis();
                                                    String timer = "00:00:00";
                                                    if (diff >= 0) {
                                                        long seconds = diff / 1000 % 60;
                                                        long minutes = diff / 60000 % 60;
                                                        long hours = diff / 3600000;
                                                        timer = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                                                    }
                                                    return BattlePassThemeUtils.colorTag(getTheme().timerLabel) + "задания обновятся через "
                                                            + BattlePassThemeUtils.colorTag(getTheme().timerValue) + timer;
                                                },
                                                TextFactory.five(ShadowType.BOTTOM, 3), 18)
                                        .shadowColor(getTheme().timerShadow.getRGB())
                        ).fillWidth(),
                        grid
                );
    }

    /**
     * A title flanked by weighted lines that share the free width equally. The same decoration is
     * copied for each side, and the right-hand copy is mirrored with flipX.
     */
    private Element<?> createCategoryHeader(String title) {
        ImageElement decoration = ImageFactory.image(getTheme().titleDecoration,
                        Math.max(1, getTheme().titleDecorationWidth), Math.max(1, getTheme().titleDecorationHeight))
                .color(getTheme().titleDecorationTint.getRGB());
        return ElementListFactory.horizontal(18).add(
                ElementListFactory.horizontal(8).add(
                        decoration.copy(),
                        FixedSizeFactory.size(0, 8).weight(1).highlight(Rect.full(getTheme().titleLine.getRGB()))
                ).weight(1),
                TextFactory.text(title, TextFactory.ten(), 40).color(getTheme().accent.getRGB()),
                ElementListFactory.horizontal(8).add(
                        FixedSizeFactory.size(0, 8).weight(1).highlight(Rect.full(getTheme().titleLine.getRGB())),
                        decoration.copy().flipX()
                ).weight(1)
        ).matchParentWidth();
    }

    private Element<?> elementLockedUniversalTask(int level) {
        return FixedSizeFactory.size(642, 140)
                .highlight(Rect.noEdge(getTheme().panel.getRGB(), 5))
                .content(
                        ElementListFactory.horizontal(20).add(
                                ImageFactory.image("metabattlepass:textures/hard.png", 88, 70).smooth(),
                                ElementListFactory.vertical(PositionType.START, 10).add(
                                        ElementListFactory.vertical(PositionType.START, 10).add(
                                                TextFactory.text("ячейка с заданием", TextFactory.fiveBold(), 18).color(getTheme().text.getRGB()),
                                                TextFactory.text("повышенной сложности", TextFactory.fiveBold(), 18).color(getTheme().difficultyText.getRGB())
                                        ),
                                        TextFactory.text("Разблокируется на " + level + " уровне", TextFactory.pixel(), 18).color(getTheme().mutedText.getRGB())
                                )
                        ),
                        Positioning.center(), Positioning.center()
                );
    }

    /**
     * Integer.MIN_VALUE is passed through unchanged as the "no limit" value, and the shop card
     * treats it the same way. Otherwise the count left is the limit minus the amount bought,
     * floored at 0. Example: limit 5 and 7 bought give 0.
     */
    private int getCanBuyAmount(BattlePassShopItem item) {
        if (item.getPurchaseLimit() == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return Math.max(0, item.getPurchaseLimit() - progress.getPurchasedShopItemAmount(item.getId()));
    }

    private boolean isShopItemLockedByLevel(BattlePassShopItem item) {
        return item.isLockedByLevel(getLevel());
    }

    private boolean isShopItemOutOfStock(BattlePassShopItem item) {
        return item.isOutOfStock(progress.getPurchasedShopItemAmount(item.getId()));
    }

    private Element<?> elementShopItem(ItemState<BattlePassShopItem> item) {
        return elementShopItem(item, getTheme().panel.getRGB(), false);
    }

    private Element<?> elementShopItem(ItemState<BattlePassShopItem> item, int backgroundColor, boolean popular) {
        return VariantFactory.variant(
                () -> new ShopItemState(item.get(), isShopItemLockedByLevel(item.get())),
                state -> elementShopItem(item, state.isLockedByLevel(), backgroundColor, popular)
        );
    }

    private Element<?> elementShopItem(ItemState<BattlePassShopItem> item, boolean lockedByLevel, int backgroundColor, boolean popular) {
        BattlePassShopItem shopItem = item.get();
        int price = shopItem.getPrice();
        int levelLock = shopItem.getRequiredLevel();
        boolean premium = shopItem.isPremium();
        Rect<? extends Rect<?>> priceColor = Rect.full(getTheme().disabledPriceBackground.getRGB());
        // Unlimited items have no stock line.
        boolean unlimited = shopItem.getPurchaseLimit() == Integer.MIN_VALUE;

        ElementList info = ElementListFactory.vertical(15);
        if (premium) {
            info.add(TextFactory.text("#FFEFA639Эксклюзивно для#FFFFF500\nPremium Pass", TextFactory.fiveBold(), 16)
                    .lineHeight(19)
                    .align(Positioning.center()));
        }
        info.add(elementRewardItem(shopItem, 116, 7));
        // The stock line's text and colour are both evaluated live, so they follow purchases
        // without rebuilding the card.
        if (!unlimited) {
            info.add(TextFactory.text(() -> {
                int available = getCanBuyAmount(item.get());
                return available <= 0 ? "Нет в наличии" : "В наличии " + available + " шт.";
            }, TextFactory.fiveBold(), 16)
                    .onMiscalculation(e -> e.color(isShopItemOutOfStock(item.get()) ? getTheme().outOfStockText.getRGB() : getTheme().inStockText.getRGB())));
        }
        if (popular) {
            info.add(TextFactory.text(() -> {
                // Only the last two digits of the count are passed to NameUtils to choose among
                // the three word forms. The full count is still shown through the currency
                // formatter.
                Long amount = purchasedShopItems.getOrDefault(item.get().getId(), 0L);
                return "Купили: " + CurrencyHandler.CURRENCY_FORMATTER.format(amount) + " "
                        + NameUtils.getCorrectName((int) (amount % 100L), "раз", "раза", "раз");
            }, TextFactory.fiveBold(), 16)
                    .color(getTheme().accent.getRGB()));
        }

        // The button is disabled when the item is out of stock, locked by level, or costs more
        // than the wallet balance. Premium status is not part of this check, so a premium item can
        // still be clicked by a non-premium player, and the click opens the pass modal.
        BooleanSupplier disabled = () -> {
            BattlePassShopItem nextItem = item.get();
            return isShopItemOutOfStock(nextItem)
                    || isShopItemLockedByLevel(nextItem)
                    || WalletClientApi.get(pass.getSettings().shop.currency) < nextItem.getPrice();
        };

        Element<?> name = TextFactory.text("Купить", TextFactory.five(ShadowType.BOTTOM, 2), 18)
                .onMiscalculation(e -> {
                    boolean isDisabled = disabled.getAsBoolean();
                    e.font(TextFactory.five(isDisabled ? ShadowType.NONE : ShadowType.BOTTOM, 2));
                    e.color(isDisabled ? getTheme().disabledButtonText.getRGB() : getTheme().shopButton.text.getRGB(),
                            getTheme().shopButton.shadow.getRGB());
                });

        // Popular cards are 15 units taller (365 vs 350), to fit the extra purchase count line in
        // a 240-unit info area.
        FixedSizeElement frame = FixedSizeFactory.size(250, popular ? 365 : 350)
                .highlight(Rect.noEdge(backgroundColor, 4))
                .content(ElementListFactory.vertical(15).add(
                        FixedSizeFactory.size(220, popular ? 240 : 200).content(info),
                        BattlePassThemeUtils.button(getTheme().shopButton).padding(0, 0)
                                .onMiscalculation(e -> {
                                    boolean isDisabled = disabled.getAsBoolean();
                                    e.style(isDisabled ? ButtonFactory.DISABLED : BattlePassThemeUtils.buttonStyle(getTheme().shopButton));
                                    e.canInteract(!isDisabled);
                                    // priceColor is a single Rect instance that is also the price
                                    // strip's highlight. Recolouring it here makes the strip
                                    // follow the button's disabled state.
                                    priceColor.color(isDisabled ? getTheme().disabledPriceBackground.getRGB() : getTheme().shopPriceBackground.getRGB());
                                })
                                .onMouseClick(() -> {
                                    BattlePassShopItem nextItem = item.get();
                                    // The premium check comes first, so a non-premium player gets
                                    // the pass modal even for a locked or unaffordable premium
                                    // item. Items locked by level do nothing. The buy packet is
                                    // sent only when the item is in stock and affordable.
                                    if (nextItem.isPremium() && !progress.isPremium()) {
                                        setModal(new ModalBuyPass(passId, getPrice(), getDiscount()));
                                    } else if (isShopItemLockedByLevel(nextItem)) {
                                        return;
                                    } else if (!isShopItemOutOfStock(nextItem) && !(WalletClientApi.get(pass.getSettings().shop.currency) < nextItem.getPrice())) {
                                        new C2SBuyItem(passId, nextItem.getId()).sendToServer();
                                    }
                                })
                                .content(ElementListFactory.vertical(PositionType.CENTER, 15).margin(11, 0, 0, 0).add(
                                        name,
                                        FixedSizeFactory.size(196, 42).highlight(priceColor)
                                                .highlight(Rect.full(0xFF000000, -8, -4, 0, -4))
                                                .content(ElementListFactory.horizontal(5).margin(8, 0, 0, 0).add(
                                                        ImageFactory.image(pass.getSettings().shop.currencyIcon, 28),
                                                        TextFactory.text(String.valueOf(price), TextFactory.five(ShadowType.NORMAL, 3), 20)
                                                                .color(0xFFFFEB57, 0xFFB3002A)
                                                )
                                        )
                                ))
                ));

        // The lock overlay is fixed when the variant is built. It covers the whole card with the
        // lock image and the required level, and it is removed when the lock flag changes.
        if (lockedByLevel) {
            frame.content(FixedSizeFactory.empty().matchParentSize().highlight(Rect.noEdge(0xCC060508, 4))
                    .content(ElementListFactory.vertical(15).add(
                            ImageFactory.image("metabattlepass:textures/lock.png", 56, 65),
                            TextFactory.text("#FF777777нужно получить\n#FFFFFFFF" + levelLock + " уровень\n#FF777777боевого пропуска",
                                    TextFactory.fiveBold(), 18)
                                    .lineHeight(22)
                                    .align(Positioning.center())
                    )), Positioning.start(), Positioning.start());
        }
        return frame;
    }

    /**
     * Precondition: shop must be non-null, which createPage checks before calling this. The list
     * is copied so that sorting does not reorder the configured list.
     */
    private Element<?> elementShop() {
        List<BattlePassShopItem> shopSource = pass.getSettings().shop.items;
        ArrayList<BattlePassShopItem> shopItems = shopSource == null
                ? new ArrayList<>()
                : new ArrayList<>(shopSource);
        // Sorting the boolean in reverse puts premium items first, then each group is ordered by
        // descending price. Example: premium 100, regular 500, premium 300 become premium 300,
        // premium 100, regular 500.
        shopItems.sort(Comparator.<BattlePassShopItem, Boolean>comparing(BattlePassShopItem::isPremium)
                .reversed()
                .thenComparing(BattlePassShopItem::getPrice, Comparator.reverseOrder()));

        // Five columns, virtualized with a fixed 250×350 cell that matches the size of a
        // non-popular shop card.
        GridElement grid = GridFactory.grid(5, PositionType.CENTER, PositionType.CENTER, 10)
                .virtualItems(ScaleSize.of(250.0f, 350.0f), () -> shopItems, BattlePassShopItem::getId, this::elementShopItem);

        return ElementListFactory.vertical(25).padding(35, 0)
                .add(
                        createCategoryHeader("Магазин"),
                        grid
                );
    }

    /**
     * The idle value is reset to 0 before the loop starts. The loop rises with EASE_OUT_QUINT for
     * 1500 ms and falls with EASE_IN_QUINT for 1500 ms, a 3-second cycle shared by every badge.
     */
    protected Element<?> createContent() {
        idleBobProgress.set(0.0f);
        animations.play(Animations.repeatForever(Animations.sequence(
                Animations.tween(0.0f, 1.0f, 1500, Easing.EASE_OUT_QUINT, idleBobProgress),
                Animations.tween(1.0f, 0.0f, 1500, Easing.EASE_IN_QUINT, idleBobProgress)
        )));

        // The whole page is a variant over the settings object, so createPage runs again when
        // getSettings returns a different value.
        return VariantFactory.variant(pass::getSettings, settings -> createPage());
    }

    /**
     * Section order is title header, reward track, level panel, popular items, tasks, shop. Both
     * shop sections sit behind the same check, because elementShop and the shop cards dereference
     * the shop settings without their own null checks.
     */
    private Element<?> createPage() {
        ElementList page = ElementListFactory.vertical(20).matchParentSize().scrollState(pageScroll).scrollableContentHeight(0).padding(15, 0, 0, 15)
                .add(
                        createCategoryHeader(pass.getSettings().title),
                        elementPass(),
                        elementLevelProgressAndButtonsBuyLevel()
                );

        if (pass.getSettings().shopEnabled && pass.getSettings().shop != null) {
            page.add(createMostPopularItemsElement());
        }

        page.add(elementTasks());

        if (pass.getSettings().shopEnabled && pass.getSettings().shop != null) {
            page.add(elementShop());
        }

        // Adds a vertical scrollbar whose track and thumb are both 12 units wide.
        return page.scrollbarY().scrollbarYTrackWidth(12).scrollbarYThumbWidth(12);
    }

    /**
     * Per-row reward state, chosen by getRewardState.
     */
    private enum RewardState {LOCKED, READY_TO_CLAIM, CLAIMED}

    /**
     * Per-task state, chosen by getTaskState.
     */
    private enum TaskState {IN_PROGRESS, READY_TO_CLAIM, COMPLETED}

    @Data
    private static final class TaskView {
        private final String key;
        private final BattlePassTaskProgress task;
        private final int unlockLevel;
    }

    /**
     * Variant key for a shop card: the item together with whether it is locked by level at the
     * time of evaluation.
     */
    @Data
    private static final class ShopItemState {
        private final BattlePassShopItem item;
        private final boolean lockedByLevel;
    }
}
