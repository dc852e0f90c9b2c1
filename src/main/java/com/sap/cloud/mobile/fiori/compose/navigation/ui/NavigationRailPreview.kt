package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable

/**
 * What the navigation rail previews show (each wraps it in its theme): the rail over the generated sample data,
 * labels shown for the selected item.
 */
@Composable
internal fun Preview() {
    FioriNavigationRailLambda1()
}
