/*
 * Keeps seven floats, fixed at construction either directly or picked from an eighteen-value list.
 * It offers dimension2 and dimension3 through a Composer call that returns a U.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui;

import androidx.compose.runtime.U;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import density.converter.FloatUtils;

public final class KpiDimensions {
    public final float dimension1;
    public final float dimension2;
    public final float dimension3;
    public final float dimension4;
    public final float dimension5;
    public final float dimension6;
    public final float dimension7;

    /**
     * Arguments map in order to dimension1 to dimension7, and no range is checked.
     */
    public KpiDimensions(float dimension1, float dimension2, float dimension3, float dimension4, float dimension5, float dimension6, float dimension7) {
        this.dimension1 = dimension1;
        this.dimension2 = dimension2;
        this.dimension3 = dimension3;
        this.dimension4 = dimension4;
        this.dimension5 = dimension5;
        this.dimension6 = dimension6;
        this.dimension7 = dimension7;
    }

    // Only seven of the eighteen values are kept
    public KpiDimensions(float ignored1, float dimension1, float ignored2, float dimension2, float dimension3, float ignored3, float ignored4, float ignored5, float ignored6, float dimension4, float ignored7, float ignored8, float ignored9, float dimension5, float dimension6, float dimension7, float ignored10, float ignored11) {
        // The kept positions are 2, 4, 5, 10, 14, 15 and 16, which become dimension1 to
        // dimension7; for example, the fifth argument lands in dimension3.
        this.dimension1 = dimension1;
        this.dimension2 = dimension2;
        this.dimension3 = dimension3;
        this.dimension4 = dimension4;
        this.dimension5 = dimension5;
        this.dimension6 = dimension6;
        this.dimension7 = dimension7;
    }

    public U rememberDimension3(Composer composer) {
        // The composer must be a ComposerImpl; any other Composer throws ClassCastException here.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(1777410060);
        // Wraps dimension3's value, as read at this call, in a FloatUtils and hands it to c_2.V.
        final U dimensionState = androidx.compose.runtime.c_2.V(new FloatUtils(this.dimension3), composerImpl);
        composerImpl.p(false);
        return dimensionState;
    }

    public U rememberDimension2(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Takes the same steps as rememberDimension3, but with a different int passed to V and
        // dimension2 as the value.
        composerImpl.V(-998801525);
        final U dimensionState = androidx.compose.runtime.c_2.V(new FloatUtils(this.dimension2), composerImpl);
        composerImpl.p(false);
        return dimensionState;
    }
}
