/*
 * Lays out the button body in one of two shapes. With a label, it stacks three layers in one Box:
 * a background filled with the shared highlight color, an icon-and-label row, and a clickable
 * overlay on top. Without a label, it places a padded Surface around FioriIconButtonInnerContent.
 * The elevation and highlight arrive as state from FioriIconButtonContent, and the text layout
 * writes the overflow flag back through hasTextOverflow.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import typography.FioriTextStyle

/**
 * modifier carries the focus border and focus handler, and it is attached to whichever element
 * handles clicks.
 */
@Composable
internal fun FioriIconButtonRowContent(
  text: String?,
  colors: FioriIconButtonColors,
  dimens: Dimens,
  enabled: Boolean,
  containerColor: Color,
  disabledContainerColor: Color,
  shape: Shape,
  modifier: Modifier,
  interactionSource: MutableInteractionSource,
  onClick: () -> Unit,
  dividedBackground: State<Color>,
  textStyle: FioriTextStyle,
  elevation: State<Dp>,
  content: @Composable (Modifier, Color) -> Unit,
  iconEnabledColor: Color,
  iconDisabledColor: Color,
  hasTextOverflow: MutableState<Boolean>,
) {
  if (text != null) {
    val contentColor = colors.contentWhenEnabled().value
    // The fallback is used only when disabled: if textWhenEnabled is Unspecified and the content
    // color is opaque black, the disabled text becomes black at alpha 0.5.
    val textColor = if ((colors.textWhenEnabled()).value == Color.Unspecified) contentColor.copy(alpha = 0.5f) else (colors.textWhenEnabled()).value
    Box {
      // Fills the whole area with dividedBackground, which is the hover or focus highlight,
      // clipped to FioriIconButtonTextShape.
      Box(
        Modifier
          .matchParentSize()
          .clip(FioriIconButtonTextShape)
          .background(dividedBackground.value, RectangleShape)
      )
      Row(
        Modifier.padding(horizontal = dimens.horizontalPadding, vertical = dimens.verticalPadding),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // The icon's Surface gets the hover elevation; the label itself has no elevation.
        Surface(
          shape = shape,
          color = if (enabled) containerColor else disabledContainerColor,
          shadowElevation = elevation.value,
        ) {
          content(
            Modifier
              .clip(shape)
              .size(dimens.iconContentAreaSize),
            if (enabled) iconEnabledColor else iconDisabledColor
          )
        }
        Spacer(Modifier.width(dimens.gap))
        // The single-line, ellipsized label reports after each layout whether it overflowed, and
        // stores that in the caller-shared hasTextOverflow.
        Text(
          text,
          color = if (enabled) contentColor else textColor,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          onTextLayout = { hasTextOverflow.value = it.hasVisualOverflow },
          style = textStyle.style().value,
        )
      }
      // Clickable overlay covering the icon and the label.
      Box(
        Modifier
          .matchParentSize()
          .then(modifier)
          .clip(FioriIconButtonTextShape)
          .clickable(
            interactionSource = interactionSource,
            indication = ripple(color = colors.rippleWhenEnabled().value),
            enabled = enabled,
            role = Role.Button,
            onClick = onClick
          )
          .semantics(mergeDescendants = false) {
            // The overlay comes after the row, so it sits on top and takes clicks anywhere over
            // the icon and label. Its semantics description is the label text, and
            // mergeDescendants is false.
            this.contentDescription = text
          }
      )
    }
  } else {
    // Without a label, dividedBackground is not used, and the focus modifier goes to the inner
    // IconButton instead of an overlay.
    Surface(
      modifier = Modifier
        .padding(horizontal = dimens.horizontalPadding, vertical = dimens.verticalPadding),
      shape = shape,
      color = if (enabled) containerColor else disabledContainerColor,
      shadowElevation = elevation.value,
    ) {
      FioriIconButtonInnerContent(modifier, shape, dimens, iconEnabledColor, iconDisabledColor, onClick, enabled, interactionSource, content)
    }
  }
}
