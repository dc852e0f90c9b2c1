/*
 * Draws the fiori_filled_icon_button_icon drawable as a Material 3 icon whose modifier and tint
 * come from the caller.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

internal object SectionHeaderFooterLambda28 {
    @Composable
    operator fun invoke(modifier: Modifier, tint: Color) {
        // The accessibility label is the same fixed text for every caller.
        Icon(painterResource(R.drawable.fiori_filled_icon_button_icon), "icon button", modifier, tint)
    }
}
