/*
 * Non-restartable wrapper that passes its five arguments to TagsItems in the same order. Because
 * it is non-restartable, it re-runs only when its caller recomposes, never on its own.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.graphics.Shape
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonTextStyle as ButtonStyle
import androidx.compose.ui.unit.Dp as FloatUtils

@NonRestartableComposable
@Composable
internal fun FioriTagsRowKtTagsItems2(
  tags: List<tags.CardTag>,
  shape: Shape,
  spacing: TagDimens,
  style: ButtonStyle,
  measuredWidth: MutableState<FloatUtils>
) {
  TagsItems(tags, shape, spacing, style, measuredWidth)
}
