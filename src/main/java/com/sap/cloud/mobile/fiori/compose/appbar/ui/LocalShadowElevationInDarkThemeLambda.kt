/*
 * Supplies a fixed shadow elevation of 0 dp, typed as Any.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.unit.dp

internal object LocalShadowElevationInDarkThemeLambda: () -> Any {
    override fun invoke(): Any {
        return 0.0f.dp
    }
}
