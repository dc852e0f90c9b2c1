/*
 * Renders a FioriNavigationRail with default colors, from sample rail data whose labels use
 * LabelVisibility.SELECTED.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.navigation.util.FioriNavigationData

internal val FioriNavigationRailLambda1: @Composable () -> Unit =
    {
        val navigationRailData =
            remember {
                // Because the generator runs inside remember, it runs once, and each recomposition
                // passes the same data object to the rail.
                FioriNavigationData.generateFioriNavigationRailData(LabelVisibility.SELECTED)
            }
        FioriNavigationRail(
            navigationRailData = navigationRailData,
        )
    }
