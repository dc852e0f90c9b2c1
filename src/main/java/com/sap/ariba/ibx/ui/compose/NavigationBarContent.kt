/*
 * Wraps the navigation bar for the given items in a composable lambda.
 */
package com.sap.ariba.ibx.ui.compose

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.CardStyles

internal fun NavigationBarContent(
    items: ArrayList<CardStyles>,
): @Composable () -> Unit = {
    NavigationBar(items)
}
