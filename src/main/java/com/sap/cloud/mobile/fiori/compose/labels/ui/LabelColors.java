package com.sap.cloud.mobile.fiori.compose.labels.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class LabelColors {
    public final long labelColor;
    public final long negativeColor;
    public final long criticalColor;
    public final long positiveColor;
    public final long informativeColor;
    public final long neutralColor;
    public final long separatorColor;

    /**
     * Seven colour values (Color bits), stored as given: the label text and icon color, the five
     * semantic colors, and the separator color.
     */
    public LabelColors(long labelColor, long negativeColor, long criticalColor, long positiveColor, long informativeColor, long neutralColor, long separatorColor) {
        this.labelColor = labelColor;
        this.negativeColor = negativeColor;
        this.criticalColor = criticalColor;
        this.positiveColor = positiveColor;
        this.informativeColor = informativeColor;
        this.neutralColor = neutralColor;
        this.separatorColor = separatorColor;
    }

    /**
     * The separator color as state; it holds separatorColor as it is when this runs, and is
     * updated from the field on each later call.
     */
    public final State<Long> rememberColor7(Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(separatorColor, composer, 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        LabelColors o = (LabelColors) other;
        // All seven colours must match; a new field needs a check here and a step in hashCode.
        if (labelColor != o.labelColor) return false;
        if (negativeColor != o.negativeColor) return false;
        if (criticalColor != o.criticalColor) return false;
        if (positiveColor != o.positiveColor) return false;
        if (informativeColor != o.informativeColor) return false;
        if (neutralColor != o.neutralColor) return false;
        if (separatorColor != o.separatorColor) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with labelColor times 31, folds in colors 2 to 6 with multiplier 31, and adds separatorColor
        // last. Overflow wraps. This covers exactly the fields that equals compares.
        int result = Long.hashCode(labelColor) * 31;
        result = (result + Long.hashCode(negativeColor)) * 31;
        result = (result + Long.hashCode(criticalColor)) * 31;
        result = (result + Long.hashCode(positiveColor)) * 31;
        result = (result + Long.hashCode(informativeColor)) * 31;
        result = (result + Long.hashCode(neutralColor)) * 31;
        return Long.hashCode(separatorColor) + result;
    }
}
