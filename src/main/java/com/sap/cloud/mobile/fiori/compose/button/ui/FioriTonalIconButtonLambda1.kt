/*
 * Draws the fiori_accept drawable as a Material3 Icon, tinted with the caller's iconColor and laid
 * out by the caller's modifier, so its colour and size are decided wherever it is called.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import com.sap.cloud.mobile.fiori.compose.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import androidx.compose.material3.Icon

@Composable
internal fun FioriTonalIconButtonLambda1(modifier: Modifier, iconColor: Color) {
    Icon(painter = painterResource(id = R.drawable.fiori_accept), contentDescription = "", modifier = modifier,
        tint = iconColor)
}
