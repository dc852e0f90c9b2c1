/*
 * Shows a FioriNavigationBar with its default colors, fed by generated sample bar data.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.navigation.util.FioriNavigationData

/**
 * remember keeps one data object across recompositions.
 */
internal val FioriNavigationBarLambda2: @Composable () -> Unit =
    {
        val navigationBarData = remember { FioriNavigationData.generateNavigationBarData() }
        FioriNavigationBar(navigationBarData)
    }
