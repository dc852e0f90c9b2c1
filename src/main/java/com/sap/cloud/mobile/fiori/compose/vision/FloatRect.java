/*
 * Holds four float edges as an immutable value compared field by field. equals needs an exact ==
 * match of every edge, and hashCode folds the edges through GeneratedMethodHelpers.hashStep with
 * factor 31.
 */
package com.sap.cloud.mobile.fiori.compose.vision;

import androidx.camera.camera2.internal.GeneratedMethodHelpers;

/** It is same as [android.graphics.RectF]. */
public final class FloatRect {
    /** Left. */
    public final float left;

    /** Top. */
    public final float top;

    /** Right. */
    public final float right;

    /** Bottom. */
    public final float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FloatRect other;
        if (o instanceof FloatRect) {
            other = (FloatRect) o;
        } else {
            other = null;
        }
        if (other == null) {
            return false;
        }
        // Exact float comparison: edges of 1.0f and 1.0000001f count as different, so rects from
        // separate computations may not match.
        return other.left == left && other.top == top && other.right == right && other.bottom == bottom;
    }

    @Override
    public final int hashCode() {
        // Starts from Float.hashCode(left) times 31, mixes in top and then right through hashStep
        // with 31 each, and adds Float.hashCode(bottom) last.
        int hash = GeneratedMethodHelpers.hashStep(GeneratedMethodHelpers.hashStep(Float.hashCode(left) * 31, top, 31), right, 31);
        return Float.hashCode(bottom) + hash;
    }
}
