/*
 * Keeps sixteen dp values: the minimum height inside a snapshot state and fifteen plain final
 * fields. Equality and the hash both go through values(), a fresh array of all sixteen taken at
 * call time. So two instances that share every plain field stop being equal once one minimum
 * height is set to a different value.
 */
package com.sap.cloud.mobile.fiori.compose.footer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.Dp;

import java.util.Arrays;

/**
 * Sixteen dp values with value-based equals and hashCode. No range is enforced. The minimum height is
 * held in a state, so a footer that reads it recomposes when it changes.
 */
public final class FooterDimensions {
    public final MutableState<Dp> minHeight;
    public final Dp startPaddingCompact;
    public final Dp startPaddingExpanded;
    public final Dp topPaddingCompact;
    public final Dp topPaddingExpanded;
    public final Dp endPaddingCompact;
    public final Dp endPaddingExpanded;
    public final Dp bottomPaddingCompact;
    public final Dp bottomPaddingExpanded;
    public final Dp dimension10;
    public final Dp dimension11;
    public final Dp dimension12;
    public final Dp dimension13;
    public final Dp dimension14;
    public final Dp dimension15;
    public final Dp dimension16;

    public FooterDimensions(Dp minHeight, Dp startPaddingCompact, Dp startPaddingExpanded, Dp topPaddingCompact, Dp topPaddingExpanded, Dp endPaddingCompact, Dp endPaddingExpanded, Dp bottomPaddingCompact, Dp bottomPaddingExpanded, Dp dimension10, Dp dimension11, Dp dimension12, Dp dimension13, Dp dimension14, Dp dimension15, Dp dimension16) {
        // With the structural equality policy, writing a Dp equal to the current minimum height is
        // not recorded as a change. The other fifteen values are stored as given and cannot be
        // replaced without building a new instance.
        this.minHeight = SnapshotStateKt.mutableStateOf(minHeight, SnapshotStateKt.structuralEqualityPolicy());
        this.startPaddingCompact = startPaddingCompact;
        this.startPaddingExpanded = startPaddingExpanded;
        this.topPaddingCompact = topPaddingCompact;
        this.topPaddingExpanded = topPaddingExpanded;
        this.endPaddingCompact = endPaddingCompact;
        this.endPaddingExpanded = endPaddingExpanded;
        this.bottomPaddingCompact = bottomPaddingCompact;
        this.bottomPaddingExpanded = bottomPaddingExpanded;
        this.dimension10 = dimension10;
        this.dimension11 = dimension11;
        this.dimension12 = dimension12;
        this.dimension13 = dimension13;
        this.dimension14 = dimension14;
        this.dimension15 = dimension15;
        this.dimension16 = dimension16;
    }

    /**
     * This order fixes the comparison: the current minimum height first, then the eight paddings,
     * then dimension10 to dimension16. A value added to the class but left out here would be
     * ignored by both equals and hashCode.
     */
    private Object[] values() {
        return new Object[] {minHeight.getValue(), startPaddingCompact, startPaddingExpanded, topPaddingCompact, topPaddingExpanded, endPaddingCompact, endPaddingExpanded, bottomPaddingCompact, bottomPaddingExpanded, dimension10, dimension11, dimension12, dimension13, dimension14, dimension15, dimension16};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        // Every dimension is compared; keep hashCode over the same values.
        return Arrays.equals(values(), ((FooterDimensions) other).values());
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode folds the sixteen elements with multiplier 31, matching the element-wise
        // Arrays.equals above.
        return Arrays.hashCode(values());
    }
}
