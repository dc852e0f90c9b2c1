/*
 * Shows one disabled tonal icon button with the favorite drawable and a shape value from
 * h_2.b(12), placed in a column that is centred horizontally and arranged from the top.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import R.h_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Column with a single sample tonal icon button using a custom shape.
 */
internal object FioriTonalIconButtonLambda8 : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only sample that passes a shape, and it does so in the disabled state alone; the
            // other sample sets leave shape at its default.
            tonalIconButtonWithIcon(
                icon = FioriIcon(R.drawable.af_icon_favorite),
                disabled = true,
                shape = h_2.b(12),
                contentDescription = "Progress is on"
            )
        }
    }
}
