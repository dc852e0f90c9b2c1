/*
 * Wraps NavigationWidget in a composable lambda, passing the controller, widget type, items and
 * event tracker through unchanged so the widget can be composed later.
 */
package com.sap.ariba.ibx.ui.compose

import androidx.compose.runtime.Composable
import androidx.navigation.u_2
import com.sap.ariba.ibx.ui.CardStyles
import tracking.AlchemerManager

@Suppress("ktlint:standard:function-naming")
internal fun NavigationWidgetWithTracking(
    navController: u_2,
    type: NavigationWidgetType,
    items: List<CardStyles>,
    eventTracker: AlchemerManager,
): @Composable () -> Unit = {
    NavigationWidget(navController, type, items, eventTracker)
}
