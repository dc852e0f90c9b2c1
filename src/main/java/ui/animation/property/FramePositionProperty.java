package ui.animation.property;

import android.util.IntProperty;

/**
 * Exposes position as a whole frame index, computed against frameCount.
 */
public final class FramePositionProperty extends IntProperty {
    public FramePositionProperty(String str) {
        super(str);
    }

    @Override
    public final Object get(Object obj) {
        AnimationState animationState = (AnimationState) obj;
        // Truncates toward zero: position 0.5 with frameCount 30 gives 15, and 0.49 gives 14
        // (14.7).
        return Integer.valueOf((int) (animationState.position * ((float) animationState.frameCount)));
    }

    @Override
    public final void setValue(Object obj, int i) {
        AnimationState animationState = (AnimationState) obj;
        // Float division: frame 15 of 30 stores 0.5. A frameCount of 0 stores Infinity, or NaN for
        // frame 0, with no exception.
        animationState.position = ((float) i) / ((float) animationState.frameCount);
        animationState.dirty = true;
    }
}
