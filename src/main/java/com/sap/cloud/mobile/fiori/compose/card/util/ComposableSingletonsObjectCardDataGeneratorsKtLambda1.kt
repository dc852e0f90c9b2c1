/*
 * Sample composable content: a full-width column padded 16dp on each side that stacks a
 * primary-colored description line above a secondary-colored styling hint. The two lines sit 8dp
 * apart, and each takes its color from FioriTheme and its style from LocalTypography, so both
 * follow the active theme.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

@Composable
internal fun ComposableSingletonsObjectCardDataGeneratorsKtLambda1() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Top line uses the primary text color.
        Text(
            text = "this is a composable content description",
            color = FioriTheme.horizonAttributes.primaryTextColor,
            style = LocalTypography.current.b
        )
        // Fixed 8dp gap between the two lines.
        Spacer(Modifier.height(8.dp))
        // Second line uses the secondary text color to read as supporting text.
        Text(
            text = "Set your own style",
            color = FioriTheme.horizonAttributes.secondaryTextColor,
            style = LocalTypography.current.f
        )
    }
}
