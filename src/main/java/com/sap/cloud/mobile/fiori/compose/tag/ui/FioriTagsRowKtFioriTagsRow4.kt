/*
 * Non-restartable wrapper that adds no behavior: it forwards all six arguments to FioriTagsRow in
 * their own order, including the caller-owned MutableState for measured width, so writes to that
 * state stay visible to the caller.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonTextStyle as ButtonStyle
import androidx.compose.ui.unit.Dp as FloatUtils

@NonRestartableComposable
@Composable
internal fun FioriTagsRowKtFioriTagsRow4(
  modifier: Modifier,
  tags: List<tags.CardTag>,
  shape: Shape,
  style: ButtonStyle,
  spacing: TagDimens,
  measuredWidth: MutableState<FloatUtils>
) {
  FioriTagsRow(modifier, tags, shape, style, spacing, measuredWidth)
}
