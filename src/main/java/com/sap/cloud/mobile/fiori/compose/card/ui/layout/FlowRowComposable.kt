/*
 * Keeps every argument of one FlowRow call, with a non-null maxItemsInEachRow and no orientation,
 * so the row can be composed again by calling the object.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Runs FlowRow again with the captured arguments.
internal class FlowRowComposable(
  val modifier: Modifier,
  val sizeMode: SizeMode,
  val mainAxisAlignment: MainAxisAlignment,
  val mainAxisSpacing: Dp,
  val crossAxisAlignment: FlowCrossAxisAlignment,
  val crossAxisSpacing: Dp,
  val lastLineAlignment: MainAxisAlignment,
  val maxItemsInEachRow: Int,
  val content: @Composable () -> Unit,
  val changed: Int,
) {
  @Composable
  operator fun invoke() {
    // Positional arguments must stay in FlowRow's parameter order.
    FlowRow(
      modifier,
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
