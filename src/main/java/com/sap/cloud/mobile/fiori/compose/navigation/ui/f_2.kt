package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.ui.unit.Dp

/** The navigation rail's sizes under the short name the app's screens read them by (l: the rail's width). */
object f_2 {
    val l: Dp get() = NavigationRailWidth
}
