/*
 * Content for a FlowRowScope that leaves the scope unused and passes tags, shape, spacing, text
 * style and the caller's measured-width state on to TagsItems.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Shape
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonTextStyle as ButtonStyle
import androidx.compose.ui.unit.Dp as FloatUtils

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
internal fun FioriTagsRowKtFioriTagsRow3(
  scope: FlowRowScope,
  tags: List<tags.CardTag>,
  shape: Shape,
  spacing: TagDimens,
  style: ButtonStyle,
  measuredWidth: MutableState<FloatUtils>
) {
  // TagsItems takes spacing before style, which is the reverse of the order FioriTagsRow uses.
  TagsItems(tags, shape, spacing, style, measuredWidth)
}
