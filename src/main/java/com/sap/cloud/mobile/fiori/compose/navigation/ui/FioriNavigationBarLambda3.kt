/*
 * Renders the same default FioriNavigationBar sample from freshly generated bar data.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sap.cloud.mobile.fiori.compose.navigation.util.FioriNavigationData

/**
 * The data is generated only on first composition, and recompositions reuse it.
 */
internal val FioriNavigationBarLambda3: @Composable () -> Unit =
    {
        val navigationBarData = remember { FioriNavigationData.generateNavigationBarData() }
        FioriNavigationBar(navigationBarData)
    }
