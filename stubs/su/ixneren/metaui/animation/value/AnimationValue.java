// Stand-in for the maker's UI library: a float that animations would move.
package su.ixneren.metaui.animation.value;

public class AnimationValue {
    private float value;

    public float get() {
        return value;
    }

    public void set(float value) {
        this.value = value;
    }
}
