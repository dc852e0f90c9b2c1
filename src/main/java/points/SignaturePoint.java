package points;

/**
 * One touch sample of a signature stroke: its position in view pixels and the time it was taken.
 */
public final class SignaturePoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public SignaturePoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    /**
     * The speed in pixels per millisecond from the earlier point to this one.
     */
    public float velocityFrom(SignaturePoint start) {
        long elapsed = timestamp - start.timestamp;
        float distance = (float) Math.hypot(x - start.x, y - start.y);
        return elapsed > 0 ? distance / elapsed : 0f;
    }
}
