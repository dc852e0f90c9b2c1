/*
 * Shows one card state in a light, non-high-contrast Fiori Horizon theme inside a full-width box
 * of fixed 400.dp height.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardStateData
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
fun MobileCardStateDisplay(state: MobileCardStateData) {
    // Both theme flags are fixed, so system dark mode and contrast settings do not change this
    // display.
    FioriTheme.FioriHorizonTheme(isDarkTheme = false, isHighContrastTheme = false) {
        // The fixed height gives mobileCardStateDisplay a bounded vertical constraint.
        BoxWithConstraints(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(400.dp),
        ) {
            mobileCardStateDisplay(state = state)
        }
    }
}
