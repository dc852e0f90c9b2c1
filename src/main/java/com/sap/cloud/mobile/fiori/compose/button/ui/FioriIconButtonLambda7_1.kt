/*
 * Draws the bed drawable as a Material 3 Icon with the fixed description "icon button". Its
 * modifier and tint come from the caller, so the same icon can be placed and colored differently.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

@Composable
internal fun FioriIconButtonTestTagPreview(modifier: Modifier, color: Color) {
    Icon(
        painter = painterResource(R.drawable.bed),
        contentDescription = "icon button",
        modifier = modifier,
        tint = color,
    )
}
