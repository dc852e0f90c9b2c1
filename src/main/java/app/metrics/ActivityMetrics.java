/*
 * Immutable snapshot of the four screen values in a ScreenMetrics, with value equality over all
 * four fields.
 */
package app.metrics;

public final class ActivityMetrics {
    public final int screenDensityDpi;
    public final float screenDensityFactor;
    public final int screenHeight;
    public final int screenWidth;

    /**
     * Copies the fields, so later changes to the mutable ScreenMetrics do not reach this object.
     */
    public ActivityMetrics(ScreenMetrics screenMetrics) {
        this.screenWidth = screenMetrics.screenWidth;
        this.screenHeight = screenMetrics.screenHeight;
        this.screenDensityFactor = screenMetrics.screenDensityFactor;
        this.screenDensityDpi = screenMetrics.screenDensityDpi;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActivityMetrics.class == obj.getClass()) {
            ActivityMetrics activityMetrics = (ActivityMetrics) obj;
            if (this.screenWidth != activityMetrics.screenWidth) {
                return false;
            }
            if (this.screenHeight != activityMetrics.screenHeight) {
                return false;
            }
            if (this.screenDensityDpi != activityMetrics.screenDensityDpi) {
                return false;
            }
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // the == operator.
            if (Float.compare(activityMetrics.screenDensityFactor, this.screenDensityFactor) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        float f = this.screenDensityFactor;
        // Folds the fields with multiplier 31: width 1080, height 1920, dpi 420 and factor 0 give
        // ((1080*31+1920)*31+420)*31 = 34032420. Since -0.0f == 0.0f, both zeros hash to 0, while
        // equals still tells them apart.
        return (((((this.screenWidth * 31) + this.screenHeight) * 31) + this.screenDensityDpi) * 31) + (f != 0.0f ? Float.floatToIntBits(f) : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActivityMetrics");
        sb.append("{");
        sb.append("screenWidth");
        sb.append('=');
        sb.append(this.screenWidth);
        sb.append(", ");
        sb.append("screenHeight");
        sb.append('=');
        sb.append(this.screenHeight);
        sb.append(", ");
        sb.append("screenDensityDpi");
        sb.append('=');
        sb.append(this.screenDensityDpi);
        sb.append(", ");
        sb.append("screenDensityFactor");
        sb.append('=');
        sb.append(this.screenDensityFactor);
        sb.append('}');
        return sb.toString();
    }
}
