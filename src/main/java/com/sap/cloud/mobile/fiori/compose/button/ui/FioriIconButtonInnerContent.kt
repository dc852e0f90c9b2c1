/*
 * Draws the label-free button as a Material 3 IconButton clipped to the given shape and sized by
 * widthAndHeightUnpressed. The caller's content lambda receives a modifier sized to
 * iconContentAreaSize and the icon color matching the enabled state.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// Icon-only button: the icon is drawn inside a clipped IconButton with transparent container colors.
@Composable
internal fun FioriIconButtonInnerContent(
  modifier: Modifier,
  shape: Shape,
  dimens: Dimens,
  iconEnabledColor: Color,
  iconDisabledColor: Color,
  onClick: () -> Unit,
  enabled: Boolean,
  interactionSource: MutableInteractionSource,
  content: @Composable (Modifier, Color) -> Unit
) {

  // Only the content colors are overridden; every other color keeps the IconButtonDefaults value.
  val colors =
    IconButtonDefaults.iconButtonColors(
      contentColor = iconEnabledColor,
      disabledContentColor = iconDisabledColor
    )

  IconButton(
    onClick = onClick,
    modifier = modifier
      .clip(shape)
      .size(dimens.widthAndHeightUnpressed),
    enabled = enabled,
    colors = colors,
    interactionSource = interactionSource,
  ) {
    // The color is chosen here as well, so content that tints itself from the argument matches the
    // IconButton's content color.
    content(
      Modifier.size(dimens.iconContentAreaSize),
      if (enabled) iconEnabledColor else iconDisabledColor
    )
  }
}
