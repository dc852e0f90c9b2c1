/*
 * Mutable holder for screen size and density that ActivityMetrics copies field by field.
 */
package app.metrics;

public final class ScreenMetrics {
    public int screenDensityDpi;
    public float screenDensityFactor;
    public int screenHeight;
    public int screenWidth;
}
