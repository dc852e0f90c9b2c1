/*
 * Supplies a fixed shadow elevation of 3 dp each time it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object FioriProfileHeaderDefaultsLocalShadowElevation1 : (() -> Dp) {
    override fun invoke() = 3.0.dp
}
