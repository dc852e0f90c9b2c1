package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.text.F_2

// Set of internal text styles used internally based on avatar style
// variant tells apart the two style groups sharing this class; it does not change the stored values
class AvatarTextStyles(
  @JvmField val primaryTextStyle: F_2,
  @JvmField val secondaryTextStyle: F_2,
  variant: Int
)
