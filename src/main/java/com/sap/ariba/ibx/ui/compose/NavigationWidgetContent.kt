/*
 * Returns a composable lambda that shows either the bottom bar or the rail for the items,
 * depending on the widget type.
 */
package com.sap.ariba.ibx.ui.compose

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.ui.CardStyles

internal fun NavigationWidgetContent(
    type: NavigationWidgetType,
    items: ArrayList<CardStyles>,
): @Composable () -> Unit = {
    when (type) {
        // Any other type falls to the empty branch and composes nothing.
        NavigationWidgetType.BOTTOM_NAVIGATION_BAR -> NavigationBar(items)
        NavigationWidgetType.NAVIGATION_RAIL -> NavigationRail(items)
        else -> {}
    }
}
