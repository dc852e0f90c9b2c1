/*
 * Holds four mutable float measurements as a value object whose equals, hashCode and toString
 * cover every field, comparing and printing floats through FloatUtils.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.grid;

import androidx.camera.camera2.internal.GeneratedMethodHelpers;

import density.converter.FloatUtils;

public final class MobileCardDimensions {
    /**
     * Public, non-final and without a constructor shown, so all four fields start at 0.0f and may
     * be changed by any caller, which also changes equals and hashCode results.
     */
    public float basicCardWidth;
    public float largeCardWidth;
    public float minHeight;
    public float maxHeight;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof MobileCardDimensions) {
            MobileCardDimensions mobileCardDimensions = (MobileCardDimensions) other;
            return FloatUtils.areEqual(this.basicCardWidth, mobileCardDimensions.basicCardWidth) && FloatUtils.areEqual(this.largeCardWidth, mobileCardDimensions.largeCardWidth) && FloatUtils.areEqual(this.minHeight, mobileCardDimensions.minHeight) && FloatUtils.areEqual(this.maxHeight, mobileCardDimensions.maxHeight);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds basicCardWidth, largeCardWidth and minHeight through hashStep with 31, then adds
        // maxHeight's hash; changing a field after storing the object in a hash-based collection
        // leaves it under the old hash.
        return GeneratedMethodHelpers.hashStep(GeneratedMethodHelpers.hashStep(Float.hashCode(this.basicCardWidth) * 31, this.largeCardWidth, 31), this.minHeight, 31) + Float.hashCode(this.maxHeight);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MobileCardDimensions(basicCardWidth=");
        GeneratedMethodHelpers.appendValueAndLabel(this.basicCardWidth, ", largeCardWidth=", builder);
        GeneratedMethodHelpers.appendValueAndLabel(this.largeCardWidth, ", minHeight=", builder);
        GeneratedMethodHelpers.appendValueAndLabel(this.minHeight, ", maxHeight=", builder);
        // maxHeight goes through FloatUtils.format directly, since no label follows it, and the
        // closing parenthesis ends the text.
        return builder.append(FloatUtils.format(this.maxHeight)).append(')').toString();
    }
}
