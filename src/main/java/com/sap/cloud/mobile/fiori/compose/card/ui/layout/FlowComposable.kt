/*
 * Keeps every argument of one Flow call so the same layout can be composed again later by calling
 * the object. changed and defaultBits are held alongside the layout arguments.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Runs Flow again with the captured arguments.
internal class FlowComposable(
  val modifier: Modifier,
  val orientation: LayoutOrientation,
  val sizeMode: SizeMode,
  val mainAxisAlignment: MainAxisAlignment,
  val mainAxisSpacing: Dp,
  val crossAxisAlignment: FlowCrossAxisAlignment,
  val crossAxisSpacing: Dp,
  val lastLineAlignment: MainAxisAlignment,
  val maxItemsInEachRow: Int?,
  val content: @Composable () -> Unit,
  val changed: Int,
  val defaultBits: Int,
) {
  @Composable
  operator fun invoke() {
    // Arguments are positional, so the field order here must match Flow's parameter order.
    Flow(
      modifier,
      orientation,
      sizeMode,
      mainAxisAlignment,
      mainAxisSpacing,
      crossAxisAlignment,
      crossAxisSpacing,
      lastLineAlignment,
      maxItemsInEachRow,
      content,
    )
  }
}
