/*
 * Adds a battle pass banner to the escape screen's right-hand extension slot. On construction,
 * init registers a variant element: currentBanner reads the escape-banner config and the pass
 * definition into a BannerView, and createBanner turns that view into an element. The banner is an
 * image with a hover outline, optional rotating rays and up to two blurred glows layered behind
 * it, and clicking it asks the server to open that pass.
 */
package su.ixneren.battlepass.client.gui;

import lombok.Data;

import su.ixneren.battlepass.common.config.BattlePassBannerSettings;
import su.ixneren.battlepass.common.config.BattlePassConfig;
import su.ixneren.battlepass.common.packets.s2c.C2SOpenBattlePass;
import su.ixneren.battlepass.common.service.BattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;
import su.ixneren.component.annotation.Component;
import su.ixneren.component.annotation.PostConstruct;
import su.ixneren.metaui.animation.Easing;
import su.ixneren.metaui.element.ImageElement;
import su.ixneren.metaui.element.api.Element;
import su.ixneren.metaui.extension.ElementExtensions;
import su.ixneren.metaui.factory.FixedSizeFactory;
import su.ixneren.metaui.factory.ImageFactory;
import su.ixneren.metaui.factory.VariantFactory;
import su.ixneren.metaui.misc.rect.NoEdgeRect;
import su.ixneren.metaui.misc.rect.Rect;

@Component
public class BattlePassEscapeExtension {
    @PostConstruct
    public void init() {
        ElementExtensions.register("oneblock:escape:right", context -> context.add(VariantFactory.variant(this::currentBanner, this::createBanner)));
    }

    /**
     * With no escapeBanner settings it returns an invisible view with empty strings, unit sizes
     * and zero glows.
     */
    private BannerView currentBanner() {
        BattlePassBannerSettings settings = ComponentHelper.get(BattlePassConfig.class).escapeBanner;
        if (settings == null) {
            return new BannerView(false, "",
                    "", 1, 1,
                    "", 1, 1, 0, 0
            );
        }
        // A null id becomes the empty string and surrounding spaces are trimmed before the lookup,
        // so " season1 " is looked up as "season1".
        String passId = settings.passId == null ? "" : settings.passId.trim();
        BattlePass definition = ComponentHelper.get(BattlePassService.class).get(passId);
        // The banner shows only when it is enabled in config, a non-blank image is set, the pass
        // exists and the pass itself is enabled; the null check on definition comes before
        // getSettings so a missing pass never reaches that call.
        boolean visible = settings.enabled && settings.image != null && !settings.image.trim().isEmpty() && definition != null && definition.getSettings().enabled;
        // Every size is clamped to at least 1, so a configured width of 0 or -5 becomes 1.
        return new BannerView(
                visible,
                passId,
                settings.image,
                Math.max(1, settings.width),
                Math.max(1, settings.height),
                settings.raysImage,
                Math.max(1, settings.raysWidth),
                Math.max(1, settings.raysHeight),
                settings.primaryGlow,
                settings.secondaryGlow
        );
    }

    private Element<?> createBanner(BannerView view) {
        // An invisible view yields an empty placeholder element instead of a banner.
        if (!view.visible) {
            return FixedSizeFactory.empty();
        }

        NoEdgeRect<?> bannerStroke = Rect.noEdge(0xFF000000, 6);
        ImageElement banner = ImageFactory.image(view.image, view.width, view.height)
                .smooth()
                .highlight(bannerStroke);
        banner.onHover((element, hovered) ->
                element.animate("hover")
                        .rectColor(bannerStroke, hovered ? 0xFFFFFFFF : 0xFF000000, 200, Easing.EASE_IN_OUT_SINE)
                        .start()
        );
        // Rays are optional and are skipped for a null or blank raysImage; when present they sit
        // one layer behind the banner and turn through 360 per 24000 units, repeating forever.
        if (view.raysImage != null && !view.raysImage.trim().isEmpty()) {
            ImageElement rays = ImageFactory.image(view.raysImage, view.raysWidth, view.raysHeight).smooth();
            rays.animate("idle").rotationBy(360, 24000, Easing.LINEAR).repeatForever().startWhenReady();
            banner.content(rays.zLevel(-1));
        }

        // Alpha channel of zero means the glow is disabled
        if (view.primaryGlow >>> 24 != 0) {
            banner.content(FixedSizeFactory.size(354, 448).highlight(Rect.ellipse(view.primaryGlow).layerBlur(150)).zLevel(-2));
        }

        if (view.secondaryGlow >>> 24 != 0) {
            // The secondary glow is larger and sits at z -3, behind the primary glow at -2 and the
            // rays at -1.
            banner.content(FixedSizeFactory.size(522, 660).highlight(Rect.ellipse(view.secondaryGlow).layerBlur(150)).zLevel(-3));
        }
        return banner.onMouseClick(() ->
                new C2SOpenBattlePass(view.passId).sendToServer()
        );
    }

    @Data
    private static final class BannerView {
        private final boolean visible;
        private final String passId;
        private final String image;
        private final int width;
        private final int height;
        private final String raysImage;
        private final int raysWidth;
        private final int raysHeight;
        private final int primaryGlow;
        private final int secondaryGlow;
    }
}
