/*
 * Supplies a fixed shadow elevation of 3 dp, typed as Dp.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object LocalShadowElevationInLightThemeLambda: () -> Dp {
    override fun invoke(): Dp {
        return 3.0f.dp
    }
}
