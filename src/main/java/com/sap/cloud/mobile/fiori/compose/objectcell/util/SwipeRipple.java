/*
 * Value object for a swipe ripple: which side it is on, its color, alpha and progress.
 * copy$default rebuilds it with a new alpha or progress. equals compares the four stored fields,
 * while hashCode and toString also fold in a constant false.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.util;

import hashing.HashCodes;

import androidx.camera.camera2.internal.V_2;
import androidx.compose.ui.graphics.w_2;

public final class SwipeRipple {
    public final boolean rightSide;
    public final long color;
    public final float alpha;
    public final float progress;

    /**
     * Parameters come in the order color, alpha, progress, side, which differs from the field
     * order.
     */
    public SwipeRipple(long j, float f, float f2, boolean z) {
        this.rightSide = z;
        this.color = j;
        this.alpha = f;
        this.progress = f2;
    }

    /**
     * Mask value 8 keeps the old alpha and 16 keeps the old progress; color and side are always
     * taken from the source. For example, mask 16 with f=0.5 yields alpha 0.5 and the source's
     * progress.
     */
    public static SwipeRipple copy$default(SwipeRipple swipeRipple, float f, float f2, int i) {
        if ((i & 8) != 0) {
            f = swipeRipple.alpha;
        }
        if ((i & 16) != 0) {
            f2 = swipeRipple.progress;
        }
        return new SwipeRipple(swipeRipple.color, f, f2, swipeRipple.rightSide);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwipeRipple)) {
            return false;
        }
        SwipeRipple swipeRipple = (SwipeRipple) obj;
        // Colors are compared through w_2.d. The floats use Float.compare, so NaN equals NaN while
        // 0.0 and -0.0 differ.
        if (this.rightSide != swipeRipple.rightSide || !w_2.d(this.color, swipeRipple.color)) {
            return false;
        }
        if (Float.compare(this.alpha, swipeRipple.alpha) == 0 && Float.compare(this.progress, swipeRipple.progress) == 0) {
            return true;
        }
        return false;
    }

    // isUndo is always false
    @Override
    public final int hashCode() {
        // Starts from the hash of false, then feeds side, color and alpha through the HashCodes
        // and V_2.b helpers with 31, and adds the hash of progress last.
        int hashCode = Boolean.hashCode(false);
        int colorDefault = w_2.o;
        return Float.hashCode(this.progress) + V_2.b(HashCodes.hashLong(HashCodes.hashBoolean(hashCode * 31, 31, this.rightSide), 31, this.color), this.alpha, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SwipeRipple(isUndo=false, rightSide=");
        builder.append(this.rightSide);
        builder.append(", color=");
        V_2.A(this.color, ", alpha=", builder);
        return V_2.q(builder.append(this.alpha).append(", progress="), this.progress, ')');
    }
}
