package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.sap.cloud.mobile.fiori.compose.R

// Set of constants used internally based on avatar style
class AvatarGroupStyle(
  private val borderWidth: Dp,
  private val cornerRadius: Dp,
  val startPadding: Dp,
  val innerSize: Dp,
  val spacing: Dp,
  private val avatarSize: Dp,
  val iconSize: Dp,
  private val semanticsEnabled: Boolean,
  val labelFontSize: TextUnit,
  val labelColor: Color,
  val labelTextStyle: TextStyle,
) {
  fun borderWidth(): Dp = borderWidth

  fun cornerRadius(): Dp = cornerRadius

  fun avatarSize(): Dp = avatarSize

  /**
   * This flag decides whether the avatar content takes part in accessibility.
   */
  fun semanticsEnabled(): Boolean = semanticsEnabled

  /**
   * The same drawable is returned whatever the field values are: the placeholder shown while an
   * image loads.
   */
  fun loadingPlaceholder(): Int = R.drawable.ic_avatar_placeholder
}
