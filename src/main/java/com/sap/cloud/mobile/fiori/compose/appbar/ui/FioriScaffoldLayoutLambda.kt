/*
 * Runs against a Y_2 receiver: it first writes the shared height into the toolbar state, then
 * hands over the top bar, then every placeable, positioned from the toolbar values or by its
 * same-index modifier.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.e_2
import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.Z_2
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.I2_2
import kotlin.jvm.internal.Ref

private class FioriScaffoldLayoutLambda(
  private val state: FioriScaffoldState,
  private val heightRef: Ref.IntRef,
  private val topBar: Z_2,
  private val placeables: ArrayList<Z_2>,
  private val modifiers: ArrayList<e_2?>,
  private val constraintWidth: Int,
  private val direction: LayoutDirection,
) : (Y_2.() -> Unit) {
  override fun invoke(layout: Y_2) {
    val toolbarState = state.toolbarState
    toolbarState.visibleHeight.value = heightRef.element // Initialize the toolbar height.
    Y_2.h(
      layout,
      topBar,
      0,
      toolbarState.primaryOffsetY.toInt(), // Initialize the toolbar offset Y.
    )
    // placeables and modifiers are read in step, so modifiers needs at least as many entries; a
    // null entry picks the toolbar-relative position.
    var modifierIndex = 0
    placeables.forEach { placeable ->
      modifiers[modifierIndex].let { modifier ->
        if (modifier == null) {
          // x is 0; y adds toolbar height and scaffold offset, each truncated first, so 120.7 and
          // -40.2 give 120 + -40 = 80.
          Y_2.h(
            layout,
            placeable,
            0,
            toolbarState.height.toInt() + state.offset.value.toInt(),
          )
        } else {
          Y_2.g(
            layout,
            placeable,
            modifier.a(
              I2_2.a(placeable.a, placeable.b),
              I2_2.a(constraintWidth, heightRef.element),
              direction,
            ),
          )
        }
      }
      ++modifierIndex // Increment index.
    }
  }
}
