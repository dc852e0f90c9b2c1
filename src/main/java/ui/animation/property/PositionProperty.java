/*
 * Float property over AnimationState.position: mode 0 reads and writes position directly, and any
 * other mode treats the value as a fraction of duration.
 */
package ui.animation.property;

import android.util.FloatProperty;

public final class PositionProperty extends FloatProperty {
    /**
     * Only 0 is tested; every other value selects the fraction behaviour.
     */
    public final int mode;

    public PositionProperty(String str, int i) {
        super(str);
        this.mode = i;
    }

    @Override
    public final Object get(Object obj) {
        switch (this.mode) {
            case 0:
                return Float.valueOf(((AnimationState) obj).position);
            default:
                AnimationState animationState = (AnimationState) obj;
                // Position 2 with duration 4 reads 0.5; a duration of 0 yields Infinity or NaN.
                return Float.valueOf(animationState.position / animationState.duration);
        }
    }

    @Override
    public final void setValue(Object obj, float f) {
        switch (this.mode) {
            case 0:
                AnimationState animationState = (AnimationState) obj;
                animationState.position = f;
                animationState.dirty = true;
                return;
            default:
                AnimationState animationState2 = (AnimationState) obj;
                // Fraction 0.25 with duration 8 stores position 2; both modes set dirty so that
                // readers see the change.
                animationState2.position = f * animationState2.duration;
                animationState2.dirty = true;
                return;
        }
    }
}
