/*
 * Renders the module's filled icon-button drawable as an Icon labelled "icon button", applying the
 * modifier and tint the caller supplies.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.button.R

/**
 * Takes the same modifier-and-tint pair as the icon lambdas in FioriIconButtonLambda11.
 */
@Composable
internal fun FioriIconButtonLambda13(modifier: Modifier, tint: Color) {
    Icon(
        painter = painterResource(id = R.drawable.fiori_filled_icon_button_icon),
        "icon button",
        modifier = modifier,
        tint = tint
    )
}
