/*
 * Supplies an icon slot that paints the favorite drawable, applying the caller's modifier and tint
 * unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

/**
 * Draws the drawable icon with the given modifier and tint.
 */
internal object FioriTonalIconButtonLambda2 : @Composable (Modifier, Color) -> Unit {
    @Composable
    override operator fun invoke(modifier1: Modifier, tint: Color) {
        val icon = painterResource(R.drawable.af_icon_favorite)
        // The arguments are positional (painter, content description, modifier, tint), and the
        // content description is empty.
        Icon(icon, "", modifier1, tint)
    }
}
