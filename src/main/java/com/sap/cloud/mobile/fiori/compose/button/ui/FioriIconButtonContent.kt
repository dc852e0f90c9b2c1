/*
 * Builds a Fiori icon button with an optional label inside a Material 3 tooltip box. The border
 * width, highlight color and elevation are local state. Focus events update that state through
 * FioriIconButtonFocusChanged, and hover events from the shared interaction source update it here.
 * FioriIconButtonRowContent then reads the state to draw the button.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import typography.FioriTextStyle

/**
 * Content of the Fiori icon button: a focus/hover aware button wrapped in a tooltip box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FioriIconButtonContent(
  text: String?,
  shape: Shape,
  colors: FioriIconButtonColors,
  interactionSource: MutableInteractionSource,
  modifier: Modifier,
  contentDescription: String?,
  hasTextOverflow: MutableState<Boolean>,
  textStyle: FioriTextStyle,
  dimens: Dimens,
  enabled: Boolean,
  containerColor: Color,
  disabledContainerColor: Color,
  onClick: () -> Unit,
  content: @Composable (Modifier, Color) -> Unit,
  iconEnabledColor: Color,
  iconDisabledColor: Color,
) {
  // The focus handler writes 2dp on focus and -1dp on blur, and the hover branch below reads a
  // negative value as "not focused".
  val borderWidth = remember { mutableStateOf((-1).dp) }
  // Highlight color, handed to the row content as the background behind the icon and label.
  val borderColor = remember { mutableStateOf(Color.Transparent) }

  // Without a label the border follows the button shape, with a label it surrounds the whole area.
  val shape = if (text == null) shape else RectangleShape

  val focusColor = colors.containerWhenEnabled().value

  // The handler is keyed on focusColor, so a new one capturing the current color is created when
  // that color changes. The border color itself comes from colors, not from borderColor.
  val focusableModifier = Modifier
    .border(borderWidth.value, colors.borderWhenEnabled().value, shape)
    .onFocusChanged(remember(focusColor) { FioriIconButtonFocusChanged(focusColor, borderWidth, borderColor) })

  val isHovered = interactionSource.collectIsHoveredAsState()
  val elevation = remember { mutableStateOf(0.dp) }
  // Leaving hover clears the highlight only while borderWidth is negative, so a focused button
  // keeps its highlight after the pointer moves away.
  if (isHovered.value) {
    elevation.value = 2.dp
    borderColor.value = focusColor
  } else {
    elevation.value = 0.dp
    if (borderWidth.value < 0.dp) borderColor.value = Color.Transparent
  }

  val tooltipState = rememberTooltipState()
  // Both tooltip offsets start at 0f and are kept in saveable state.
  val positionProvider = rememberFioriTooltipPositionProvider(
    rememberSaveable(init = FioriIconButtonOffsetX),
    rememberSaveable(init = FioriIconButtonOffsetY)
  )

  TooltipBox(
    positionProvider = positionProvider,
    tooltip = {
      PlainTooltip {
        // Uses contentDescription when set, otherwise the label; with both null the tooltip text
        // is empty.
        Text(contentDescription ?: text.orEmpty(), style = textStyle.style().value)
      }
    },
    state = tooltipState,
    modifier = modifier,
    focusable = false,
  ) {
    // The same interaction source is passed on, so the hover state collected above reflects
    // pointer events on the row's clickable parts.
    FioriIconButtonRowContent(
      text,
      colors,
      dimens,
      enabled,
      containerColor,
      disabledContainerColor,
      shape,
      focusableModifier,
      interactionSource,
      onClick,
      borderColor,
      textStyle,
      elevation,
      content,
      iconEnabledColor,
      iconDisabledColor,
      hasTextOverflow
    )
  }
}
