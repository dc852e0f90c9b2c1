package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable

/** The window checks under the short name that the app's screens call them by: [e] whether the device is a tablet. */
object w_2 {
    @Composable
    fun e(): Boolean = isTablet()
}
