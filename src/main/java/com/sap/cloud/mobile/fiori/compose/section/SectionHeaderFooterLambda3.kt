package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.R

internal object SectionHeaderFooterLambda3 {
  @Composable
  operator fun invoke(modifier: Modifier, tint: Color) {
    // Same drawable id as lambda28; modifier and tint are passed straight through.
    Icon(painterResource(R.drawable.fiori_filled_icon_button_icon), "icon button", modifier, tint)
  }

  /** The icon as a composable value, as the samples pass it to an icon button's image slot. */
  val instance: @Composable (Modifier, Color) -> Unit = { modifier, tint -> invoke(modifier, tint) }
}
