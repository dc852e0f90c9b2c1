/*
 * Renders the sample FioriNavigationBar with its background, selected, unselected and indicator
 * colors all overridden.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.navigation.util.FioriNavigationData

/**
 * The first three colors are fixed Compose Color constants, the indicator color comes from
 * w_2.j_2, and the generated data is remembered.
 */
internal val FioriNavigationBarLambda4: @Composable () -> Unit =
    {
        val navigationBarData = remember { FioriNavigationData.generateNavigationBarData() }
        FioriNavigationBar(
            navigationBarData,
            backgroundColor = Color.Gray,
            selectedColor = Color.Cyan,
            unselectedColor = Color.Red,
            indicatorColor = w_2.j_2,
        )
    }
