package com.sap.cloud.mobile.fiori.compose.labels.ui;

import androidx.compose.runtime.U;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.w_2;

import hashing.HashCodes;

public final class LabelColors {
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final long color5;
    public final long color6;
    public final long color7;

    /**
     * Seven colour values, stored as given.
     */
    public LabelColors(long color1, long color2, long color3, long color4, long color5, long color6, long color7) {
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.color7 = color7;
    }

    /**
     * The cast throws ClassCastException for any other Composer. The state holds color7 as it is
     * when this runs; later calls to this method create the state again from the field.
     */
    public final U rememberColor7(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(-1217816798);
        final U colorState =
                androidx.compose.runtime.c_2.V(new w_2(color7), composerImpl);
        composerImpl.p(false);
        return colorState;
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
        if (!w_2.d(color1, o.color1)) return false;
        if (!w_2.d(color2, o.color2)) return false;
        if (!w_2.d(color3, o.color3)) return false;
        if (!w_2.d(color4, o.color4)) return false;
        if (!w_2.d(color5, o.color5)) return false;
        if (!w_2.d(color6, o.color6)) return false;
        if (!w_2.d(color7, o.color7)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // static read kept for its class-initialization side effect
        int classInit = w_2.o;
        // Seeds with color1 times 31, folds in colors 2 to 6 with multiplier 31, and adds color7
        // last. Overflow wraps. This covers exactly the fields that equals compares.
        int result = Long.hashCode(color1) * 31;
        result = HashCodes.mixLong(result, 31, color2);
        result = HashCodes.mixLong(result, 31, color3);
        result = HashCodes.mixLong(result, 31, color4);
        result = HashCodes.mixLong(result, 31, color5);
        result = HashCodes.mixLong(result, 31, color6);
        return Long.hashCode(color7) + result;
    }
}
