/*
 * Composable entry point that passes the engagement tracker, navigation controller and offline
 * flag to RequisitionsScreen in that positional order.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.engagement.AlchemerEngager

@Composable
internal fun RequisitionsScreenContent(
    analytics: AlchemerEngager,
    navController: NavHostController,
    isOffline: Boolean
) {
    RequisitionsScreen(
        analytics,
        navController,
        isOffline
    )
}
