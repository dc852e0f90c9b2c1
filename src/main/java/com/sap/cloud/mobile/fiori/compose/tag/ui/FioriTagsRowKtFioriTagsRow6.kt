/*
 * Non-restartable wrapper that calls FioriTagsRow with five arguments, modifier, tags, shape,
 * style and spacing, in the same order; no measured-width state passes through it.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonTextStyle as ButtonStyle

@NonRestartableComposable
@Composable
internal fun FioriTagsRowKtFioriTagsRow6(
  modifier: Modifier,
  tags: List<tags.CardTag>,
  shape: Shape,
  style: ButtonStyle,
  spacing: TagDimens
) {
  FioriTagsRow(modifier, tags, shape, style, spacing)
}
