package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

internal object SectionHeaderFooterLambda20 {
  /**
   * Icon content for an icon button. The caller passes the modifier and tint, and "icon button" is
   * the content description.
   */
  @Composable
  operator fun invoke(modifier: Modifier, tint: Color, it: Composer, changed: Int) {
    // raw drawable resource id
    Icon(painterResource(2131231263), "icon button", modifier, tint)
  }
}
