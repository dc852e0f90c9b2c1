package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.w_2
import com.sap.cloud.mobile.fiori.compose.navigation.util.FioriNavigationData

/**
 * Remembered bar data drawn with overridden background, selected, unselected and indicator colors
 * instead of the bar's defaults.
 */
internal val FioriNavigationBarLambda4: @Composable () -> Unit =
    {
        val navigationBarData = remember { FioriNavigationData.generateNavigationBarData() }
        FioriNavigationBar(
            navigationBarData,
            backgroundColor = w_2.d,
            selectedColor = w_2.k,
            unselectedColor = w_2.g,
            indicatorColor = w_2.j_2,
        )
    }
