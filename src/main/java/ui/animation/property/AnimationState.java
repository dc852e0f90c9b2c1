/*
 * Mutable animation state: position is scaled by duration or frameCount in the property classes,
 * and each of their setters marks dirty.
 */
package ui.animation.property;

public final class AnimationState {
    public static final PositionProperty TIME_POSITION = new PositionProperty("timePosition", 0);
    public float duration;
    public int frameCount;
    public String label;
    public boolean dirty;
    public float position;

    static {
        new FramePositionProperty("framePosition");
        new PositionProperty("fractionPosition", 1);
    }
}
