/*
 * Draws the filled icon-button drawable as a Material 3 Icon with "icon button" as its
 * accessibility description. The caller's modifier and tint are passed through unchanged, so the
 * caller controls the icon's sizing, placement and colour.
 */
package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

internal object SectionHeaderFooterLambda20 {
  @Composable
  operator fun invoke(modifier: Modifier, tint: Color, it: Composer, changed: Int) {
    // raw drawable resource id
    Icon(painterResource(R.drawable.fiori_filled_icon_button_icon), "icon button", modifier, tint)
  }
}
