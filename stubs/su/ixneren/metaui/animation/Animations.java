// Stand-in for the maker's UI library: animation values, tweens and a screen's player; nothing runs on its own.
package su.ixneren.metaui.animation;

import su.ixneren.metaui.animation.value.AnimationValue;

public class Animations {
    public static AnimationValue value() {
        return new AnimationValue();
    }

    public static Animation tween(float from, float to, int duration, Easing easing, AnimationValue target) {
        return new Animation();
    }

    public static Animation sequence(Animation... steps) {
        return new Animation();
    }

    public static Animation repeatForever(Animation animation) {
        return animation;
    }

    public void play(Animation animation) {
    }
}
