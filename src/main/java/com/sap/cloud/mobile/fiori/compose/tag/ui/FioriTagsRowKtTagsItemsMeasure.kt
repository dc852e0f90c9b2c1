/*
 * Builds a text-layout callback that, on each layout, wraps the value read from the result with
 * argument 0 in FloatUtils and stores it in measuredWidth.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import density.converter.FloatUtils

internal fun FioriTagsRowKtTagsItemsMeasure(measuredWidth: MutableState<FloatUtils>): (TextLayoutResult) -> Unit = { result ->
  val m = result.b.b(0)
  measuredWidth.value = FloatUtils(m)
}
