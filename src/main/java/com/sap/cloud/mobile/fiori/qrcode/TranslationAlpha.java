/*
 * Immutable value holding one step of the scan animation, namely a translation, an alpha and a
 * scan line height, with value equality over all three fields.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import androidx.annotation.Nullable;

/**
 * Translation, alpha and scan line height values of the scan animation.
 */
public final class TranslationAlpha {
    public final float translation;
    public final float alpha;
    public final int scanLineHeight;

    /**
     * The constructor takes height first, then translation and alpha, which differs from the field
     * order.
     */
    public TranslationAlpha(int scanLineHeight, float translation, float alpha) {
        this.translation = translation;
        this.alpha = alpha;
        this.scanLineHeight = scanLineHeight;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TranslationAlpha)) {
            return false;
        } else {
            TranslationAlpha other = (TranslationAlpha) o;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, which keeps equals consistent with Float.hashCode.
            if (Float.compare(this.translation, other.translation) != 0) {
                return false;
            } else if (Float.compare(this.alpha, other.alpha) != 0) {
                return false;
            }
            return this.scanLineHeight == other.scanLineHeight;
        }
    }

    @Override
    public final int hashCode() {
        // Combines translation, alpha and height with multiplier 31, the same three fields that
        // equals compares.
        int result1 = Float.hashCode(this.translation) * 31 + Float.hashCode(
                this.alpha);
        return result1 * 31 + Integer.hashCode(this.scanLineHeight);
    }

    @Override
    public final String toString() {
        String result = "TranslationAlpha(translation=" + this.translation + ", alpha=" + this.alpha + ", scanLineHeight=" + this.scanLineHeight + ')';
        return result;
    }
}
