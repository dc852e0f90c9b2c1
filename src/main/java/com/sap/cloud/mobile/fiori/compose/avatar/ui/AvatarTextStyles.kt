package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.text.TextStyle

// Set of internal text styles used internally based on avatar style
// variant tells apart the two style groups sharing this class; it does not change the stored values
class AvatarTextStyles(
  @JvmField val primaryTextStyle: TextStyle,
  @JvmField val secondaryTextStyle: TextStyle,
  variant: Int = 0
) {
  fun primaryTextStyle(): TextStyle = primaryTextStyle

  fun secondaryTextStyle(): TextStyle = secondaryTextStyle
}
