package com.sap.cloud.mobile.fiori.compose.footer;

import androidx.camera.camera2.internal.V_2;
import androidx.compose.runtime.U;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import density.converter.FloatUtils;

/**
 * Sixteen plain float values with value-based equals and hashCode. No range is enforced.
 */
public final class FooterDimensions {
    public final float dimension1;
    public final float dimension2;
    public final float dimension3;
    public final float dimension4;
    public final float dimension5;
    public final float dimension6;
    public final float dimension7;
    public final float dimension8;
    public final float dimension9;
    public final float dimension10;
    public final float dimension11;
    public final float dimension12;
    public final float dimension13;
    public final float dimension14;
    public final float dimension15;
    public final float dimension16;

    public FooterDimensions(float dimension1, float dimension2, float dimension3, float dimension4, float dimension5, float dimension6, float dimension7, float dimension8, float dimension9, float dimension10, float dimension11, float dimension12, float dimension13, float dimension14, float dimension15, float dimension16) {
        this.dimension1 = dimension1;
        this.dimension2 = dimension2;
        this.dimension3 = dimension3;
        this.dimension4 = dimension4;
        this.dimension5 = dimension5;
        this.dimension6 = dimension6;
        this.dimension7 = dimension7;
        this.dimension8 = dimension8;
        this.dimension9 = dimension9;
        this.dimension10 = dimension10;
        this.dimension11 = dimension11;
        this.dimension12 = dimension12;
        this.dimension13 = dimension13;
        this.dimension14 = dimension14;
        this.dimension15 = dimension15;
        this.dimension16 = dimension16;
    }

    /**
     * The cast below throws ClassCastException for any Composer that is not a ComposerImpl. The
     * state captures dimension1 as it is when the method runs.
     */
    public final U rememberDimension1(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(1057184798);
        final U dimensionState = androidx.compose.runtime.c_2.V(new FloatUtils(this.dimension1), composerImpl);
        composerImpl.p(false);
        return dimensionState;
    }

    /**
     * Takes ComposerImpl directly, so no cast is needed, unlike rememberDimension1. The constant
     * passed to V differs from the one in rememberDimension1; keep the V and p(false) calls
     * paired.
     */
    public final U rememberDimension15(ComposerImpl composerImpl) {
        composerImpl.V(1170080274);
        final U dimensionState = androidx.compose.runtime.c_2.V(new FloatUtils(this.dimension15), composerImpl);
        composerImpl.p(false);
        return dimensionState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        FooterDimensions o = (FooterDimensions) other;
        // All sixteen fields must match. The chain stops at the first mismatch. A new field needs
        // a check here and a step in hashCode.
        if (!FloatUtils.b(this.dimension1, o.dimension1) || !FloatUtils.b(this.dimension2, o.dimension2) || !FloatUtils.b(this.dimension3, o.dimension3) || !FloatUtils.b(this.dimension4, o.dimension4) || !FloatUtils.b(this.dimension5, o.dimension5) || !FloatUtils.b(this.dimension6, o.dimension6) || !FloatUtils.b(this.dimension7, o.dimension7) || !FloatUtils.b(this.dimension8, o.dimension8) || !FloatUtils.b(this.dimension9, o.dimension9) || !FloatUtils.b(this.dimension10, o.dimension10) || !FloatUtils.b(this.dimension11, o.dimension11) || !FloatUtils.b(this.dimension12, o.dimension12) || !FloatUtils.b(this.dimension13, o.dimension13) || !FloatUtils.b(this.dimension14, o.dimension14) || !FloatUtils.b(this.dimension15, o.dimension15) || !FloatUtils.b(this.dimension16, o.dimension16)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from dimension1, folds in dimensions 2 to 15 one at a time with multiplier 31,
        // and adds dimension16 last. Int overflow simply wraps. Every field that equals compares
        // is included.
        int result = Float.hashCode(this.dimension1) * 31;
        result = V_2.b(result, this.dimension2, 31);
        result = V_2.b(result, this.dimension3, 31);
        result = V_2.b(result, this.dimension4, 31);
        result = V_2.b(result, this.dimension5, 31);
        result = V_2.b(result, this.dimension6, 31);
        result = V_2.b(result, this.dimension7, 31);
        result = V_2.b(result, this.dimension8, 31);
        result = V_2.b(result, this.dimension9, 31);
        result = V_2.b(result, this.dimension10, 31);
        result = V_2.b(result, this.dimension11, 31);
        result = V_2.b(result, this.dimension12, 31);
        result = V_2.b(result, this.dimension13, 31);
        result = V_2.b(result, this.dimension14, 31);
        result = V_2.b(result, this.dimension15, 31);
        return Float.hashCode(this.dimension16) + result;
    }
}
