package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Icon slot content: the caller passes the modifier and tint, so the button controls sizing and
 * color.
 */
@Composable
internal fun FioriIconButtonLambda13(modifier: Modifier, tint: Color) {
    Icon(
        painter = painterResource(id = 2131231263),
        "icon button",
        modifier = modifier,
        tint = tint
    )
}
