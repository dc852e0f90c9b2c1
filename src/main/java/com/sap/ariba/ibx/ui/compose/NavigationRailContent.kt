/*
 * Wraps the navigation rail for the given items in a composable lambda.
 */
package com.sap.ariba.ibx.ui.compose

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.CardStyles

internal fun NavigationRailContent(
    items: ArrayList<CardStyles>,
): @Composable () -> Unit = {
    NavigationRail(items)
}
