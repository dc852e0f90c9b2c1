/*
 * Renders the SELECTED-label sample FioriNavigationRail with all four of its colors overridden.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.graphics.w_2
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility
import com.sap.cloud.mobile.fiori.compose.navigation.util.FioriNavigationData

/**
 * Background, selected and unselected colors come from w_2, and the indicator color is E_2.c
 * applied to the Int that android.graphics.Color.parseColor gives for a hex string, which throws
 * IllegalArgumentException if that string is malformed.
 */
internal val FioriNavigationRailLambda3: @Composable () -> Unit =
    {
        val navigationRailData = remember { FioriNavigationData.generateFioriNavigationRailData(LabelVisibility.SELECTED) }
        FioriNavigationRail(
            navigationRailData = navigationRailData,
            backgroundColor = w_2.e,
            selectedColor = w_2.k,
            unselectedColor = w_2.g,
            indicatorColor = E_2.c(Color.parseColor("#f7d8f6")),
        )
    }
