/*
 * Shows the same SELECTED-label FioriNavigationRail sample, passing the data positionally rather
 * than by name.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.navigation.util.FioriNavigationData

/**
 * remember keeps the generated rail data stable across recompositions.
 */
internal val FioriNavigationRailLambda2: @Composable () -> Unit =
    {
        val navigationRailData = remember { FioriNavigationData.generateFioriNavigationRailData(LabelVisibility.SELECTED) }
        FioriNavigationRail(navigationRailData)
    }
