// Stand-in for the maker's UI library: an element's animation being set up; starting it does nothing.
package su.ixneren.metaui.animation;

import java.util.function.Consumer;

import su.ixneren.metaui.animation.value.AnimationValue;
import su.ixneren.metaui.misc.rect.Rect;

public class ElementAnimation {
    public ElementAnimation rectColor(Rect<?> rect, int color, int duration, Easing easing) { return this; }
    public ElementAnimation rotationBy(float degrees, int duration, Easing easing) { return this; }
    public ElementAnimation value(AnimationValue value, Consumer<Float> apply, float to, int duration, Easing easing) { return this; }
    public ElementAnimation repeatForever() { return this; }
    public void start() {
    }
    public void startWhenReady() {
    }
}
